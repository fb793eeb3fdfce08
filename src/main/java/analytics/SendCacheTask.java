/*
 * Builds one upload batch from stored events. It encodes the tracker's custom params, reads up to
 * CollectConfig.BATCH_SIZE nodes from SendNodeStore, and encodes each node's data into the event
 * list. It then wraps everything under dataString and passes the result to EventTracker.send.
 */
package analytics;

import app.constants.ApiEndpoints;
import app.config.CollectConfig;
import app.config.EventKeys;
import app.storage.SendNodeStore;

import com.dalsaza.sdk.model.DBNodeModel;
import com.dalsaza.sdk.model.SendObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

class SendCacheTask implements Runnable {
  final EventTracker tracker;

  SendCacheTask(EventTracker tracker) {
    this.tracker = tracker;
  }
  public void run() {
    SendObject sobj = new SendObject();
    HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(EventKeys.CUSTOM_PARAMS, Base64Util.encodeCustomParams(tracker.customParams));

    // When the custom params encode to null, no nodes are read and nothing is sent.
    if (params.get(EventKeys.CUSTOM_PARAMS) == null) {
    } else {
      List<DBNodeModel> nodes = SendNodeStore.getInstance().getNodes(tracker.context, CollectConfig.BATCH_SIZE);
      if (nodes != null) {
        List eventList = new ArrayList();
        sobj.list = new ArrayList();
        for (DBNodeModel n : nodes) {
          eventList.add(EventEncoder.encode(n.data));
          // The nodes go along in sobj.list so EventSendCallback can delete exactly these rows
          // after a successful upload.
          sobj.list.add(n);
        }

        params.put(EventKeys.EVENT_LIST, eventList);

        try {
                    sobj.url = ApiEndpoints.BASE_URL ;
                    sobj.apiName = "com_cmall_groupcenter_account_api_ApiTemporaryCount" ;
          JSONObject jsonObj = new JSONObject();
          // The request body is {"dataString": <encoded params>}, holding both the custom params
          // and the event list.
          jsonObj.put("dataString", EventEncoder.encode(params));
                    sobj.json = jsonObj.toString();
        } catch (Exception e) {
          // A failure here leaves sobj as built so far; the isEmpty check below decides whether it
          // is still sent.
          e.printStackTrace();
        }

        if (!sobj.isEmpty())
          tracker.send(tracker.pageName, sobj);
      }
    }
  }
}
