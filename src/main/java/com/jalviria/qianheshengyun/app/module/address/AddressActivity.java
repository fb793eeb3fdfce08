/*
 * Hosts the shipping-address screens in the single container fl_content_shop and opens one of them
 * according to the STATUS extra of the launching intent. Each show method creates a new fragment,
 * replaces the container under a fixed tag and pushes the change on the back stack, so the stack
 * depth tells the back-key logic whether only the first screen is showing. The same tags are used
 * to find the fragments again after recreation, to save their state and to reach the manager
 * fragment when going back. ConsigneeEventHub, which the fragments use for requests, is released
 * when this activity is destroyed.
 */
package com.jalviria.qianheshengyun.app.module.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.common.swipeback.SwipeBackActivity;
import com.jalviria.qianheshengyun.app.entity.Consignee;

/**
 * 收货地址容器 提供加载管理收货地址Fragment,新建地址Fragment,修改地址Fragment
 *
 */
public class AddressActivity extends SwipeBackActivity {

    /**
     * Key of the intent extra and fragment argument that holds one of the STATUS_ constants.
     */
    public static final String STATUS = "status";
    /**
     * 新建地址
     */
    public static final int STATUS_ADD = 0;
    /**
     * 选择地址
     */
    public static final int STATUS_SELECT = 1;
    /**
     * 管理地址
     */
    public static final int STATUS_MANAGER = 2;
    /**
     * 园区地址
     */
    public static final int STATUS_INSIDE = 3;

    /**
     * where to save data.(consignee)
     */
    public static final String GET_CONSIGNEE_LAB = "get_consignee";

    /**
     * Extra key for the consignee ID that is passed on to the manager fragment.
     */
    public static final String GET_CONSIGNEE_ID_LAB = "get_consignee_id";

    private ManagerAddressFragment managerAddressFragment;
    private EditAddressFragment editAddressFragment;
    private InsideAddressFragment insideAddressFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment_layout);
        // Only a fresh start builds a fragment from the intent. After recreation the fragment
        // manager restores its own fragments, so only the references are looked up by tag. Showing
        // a screen again here would build a new fragment and push an extra back-stack entry.
        if (savedInstanceState == null) {
            responseIntent(getIntent(), savedInstanceState);
        } else {
            FragmentManager manager = getSupportFragmentManager();
            managerAddressFragment = (ManagerAddressFragment) manager.findFragmentByTag("managerAddressFragment");
            editAddressFragment = (EditAddressFragment) manager.findFragmentByTag("editAddressFragment");
            insideAddressFragment = (InsideAddressFragment) manager.findFragmentByTag("insideAddressFragment");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared ConsigneeEventHub once the address screens are gone;
        // EditAddressFragment unregisters itself in its own onDestroy.
        ConsigneeEventHub.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager manager = getSupportFragmentManager();
            // One entry means only the first screen is showing, because every show method adds
            // exactly one entry. In that case the manager fragment handles going back itself, or
            // the activity finishes if there is none. Example: launched as STATUS_MANAGER and then
            // edit opened gives two entries, so the else branch pops back to the manager list.
            if (manager.getBackStackEntryCount() == 1) {
                ManagerAddressFragment fragment = (ManagerAddressFragment) manager
                        .findFragmentByTag("managerAddressFragment");
                if (fragment != null) {
                    fragment.goBack();
                } else {
                    finish();
                }
            } else {
                ManagerAddressFragment fragment = (ManagerAddressFragment) manager
                        .findFragmentByTag("managerAddressFragment");
                // Going back to the manager list with the back key must not trigger its automatic
                // reload.
                if (fragment != null) {
                    fragment.setAutoLoad(false);
                }
                manager.popBackStack();
            }
            // Consumes the back key in both branches, so the default handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves each fragment's state under its tag name, and skips fragments that are not
        // currently added.
        if (managerAddressFragment != null && managerAddressFragment.isAdded()) {
            Fragment.SavedState state = getSupportFragmentManager().saveFragmentInstanceState(managerAddressFragment);
            outState.putParcelable("managerAddressFragment", state);
        }
        if (editAddressFragment != null && editAddressFragment.isAdded()) {
            Fragment.SavedState state = getSupportFragmentManager().saveFragmentInstanceState(editAddressFragment);
            outState.putParcelable("editAddressFragment", state);
        }
        if (insideAddressFragment != null && insideAddressFragment.isAdded()) {
            Fragment.SavedState state = getSupportFragmentManager().saveFragmentInstanceState(insideAddressFragment);
            outState.putParcelable("insideAddressFragment", state);
        }
    }

    private void responseIntent(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            // A missing extra falls back to STATUS_ADD; any value other than the four STATUS_
            // constants opens nothing.
            int status = intent.getIntExtra(STATUS, STATUS_ADD);
            if (status == STATUS_INSIDE) {
                // show inside address
                if (insideAddressFragment != null && savedInstanceState != null) {
                    insideAddressFragment.setInitialSavedState((Fragment.SavedState) savedInstanceState
                            .getParcelable("insideAddressFragment"));
                } else {
                    showInsideAddress();
                }
                return;
            }
            if (status == STATUS_ADD) {
                // show add
                if (editAddressFragment != null && savedInstanceState != null) {
                    editAddressFragment.setInitialSavedState((Fragment.SavedState) savedInstanceState
                            .getParcelable("editAddressFragment"));
                } else {
                    showEditAddress(EditAddressFragment.FLAG_ADD, null);
                }
                return;
            }
            // Manager and select both open the manager fragment. The status is passed in its
            // arguments so the fragment can tell the two apart.
            if (status == STATUS_MANAGER || status == STATUS_SELECT) {
                // show manager or select
                String consigneeId = getIntent().getStringExtra(GET_CONSIGNEE_ID_LAB);
                if (managerAddressFragment != null && savedInstanceState != null) {
                    managerAddressFragment.setInitialSavedState((Fragment.SavedState) savedInstanceState
                            .getParcelable("managerAddressFragment"));
                } else {
                    showManagerAddress(status, consigneeId);
                }
            }
        }
    }

    /**
     * 管理或者选择地址
     * @param status 状态
     * @param consigneeId ID
     */
    public void showManagerAddress(int status, String consigneeId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // No custom animations are set here, unlike the other two show methods.
        managerAddressFragment = new ManagerAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        // The consignee ID may be null when the intent carried none.
        bundle.putString(GET_CONSIGNEE_ID_LAB, consigneeId);
        managerAddressFragment.setArguments(bundle);
        transaction.replace(R.id.fl_content_shop, managerAddressFragment, "managerAddressFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 新增或者修改或者设置默认地址
     */
    public void showEditAddress(int flag, Consignee consignee) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Animations in order: entering, exiting, and the pair used when this entry is popped.
        transaction.setCustomAnimations(R.anim.fragment_push_left_in, R.anim.fragment_push_left_out,
                R.anim.fragment_back_left_in, R.anim.fragment_back_right_out);
        editAddressFragment = new EditAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EditAddressFragment.FLAG_KEY, flag);
        // Only an update with a consignee passes data: a clone is stored under the Consignee class
        // name, the same key EditAddressFragment reads it back with. For FLAG_ADD the form starts
        // empty.
        if (flag == EditAddressFragment.FLAG_UPDATE && consignee != null) {
            Consignee clone = consignee.clone();
            bundle.putSerializable(Consignee.class.getName(), clone);
        }
        editAddressFragment.setArguments(bundle);
        transaction.replace(R.id.fl_content_shop, editAddressFragment, "editAddressFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 园区地址
     */
    public void showInsideAddress() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_push_left_in, R.anim.fragment_push_left_out,
                R.anim.fragment_back_left_in, R.anim.fragment_back_right_out);
        insideAddressFragment = new InsideAddressFragment();
        transaction.replace(R.id.fl_content_shop, insideAddressFragment, "insideAddressFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
