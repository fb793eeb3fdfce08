/*
 * Shows search suggestions in a list, one SearchAssociate word per row, with every match of the
 * current keyword colored. The suggestions list passed to the constructor is read on each getCount
 * and getView call. setKeyword swaps in the keyword and asks the list to redraw, which repaints
 * the highlights.
 */
package categoryui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalviria.qianheshengyun.app.R;
import com.jalviria.qianheshengyun.app.entity.SearchAssociate;

import java.util.ArrayList;
import java.util.List;

public class SearchWordsAdapter extends BaseAdapter {

    /**
     * Must not be null, because getCount calls size on it.
     */
    private List<SearchAssociate> associates;
    private Context context;
    private String keyword;

    public SearchWordsAdapter(Context context, List<SearchAssociate> associates, String keyword) {
        super();
        this.associates = associates;
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return associates.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the SearchAssociate; callers who want the suggestion
        // must index the list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; the text view is still looked up on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.searchwordsitem, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_searchwords_item);
        SearchAssociate searchAssociate = associates.get(position);
        // A null entry leaves the recycled row's old text showing.
        if (searchAssociate != null) {
            // A null or empty keyword shows the plain word. This also keeps highlightKeyword from
            // getting an empty key, for which contains would always be true and the loop would
            // never end.
            if (TextUtils.isEmpty(keyword)) {
                tv.setText(searchAssociate.getAssociateWord());
            } else {
                tv.setText(highlightKeyword(searchAssociate.getAssociateWord(), keyword));
            }
        }
        return convertView;
    }

    /**
     * @param wholeword 整词
     * @param key 高亮部分的关键字
     */
    private SpannableStringBuilder highlightKeyword(String wholeword, String key) {
        List<Integer> startIndexs = new ArrayList<Integer>();
        int keysize = key.length();
        boolean ele = true;
        String str = wholeword;
        // Each pass cuts the text after the match, so index is relative to the remaining text;
        // later starts add it to the previous start plus the key length. Example: "abcab" with
        // "ab" finds 0, leaves "cab", then finds index 1, giving 0+1+2 = 3. Matches never overlap:
        // "aaa" with "aa" yields only 0.
        while (str.contains(key)) {
            int index = str.indexOf(key);
            str = str.substring(index + keysize);
            if (ele) {
                startIndexs.add(index);
                ele = false;
            } else {
                startIndexs.add(startIndexs.get(startIndexs.size() - 1) + index + keysize);
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wholeword);
        for (int i = 0; i < startIndexs.size(); i++) {
            // Colors each match span from its start to start plus keysize; for "abcab" that means
            // 0 to 2 and 3 to 5.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(
                    R.color.serach_keyword_word)), startIndexs.get(i), startIndexs.get(i) + keysize,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public void setKeyword(String kw) {
        this.keyword = kw;
        // Makes the visible rows rebind, so the new keyword is highlighted at once.
        notifyDataSetChanged();     
    }
}
