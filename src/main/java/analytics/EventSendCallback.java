/*
 * Handles the HTTP result of an EventSendTask. It clears the stored last-send time, applies a
 * session interval from the config response, and on success deletes the sent nodes; after a count
 * upload it also triggers the next flush.
 */
package analytics;

import android.text.TextUtils;

import app.network.HttpPoster;
import app.storage.SendNodeStore;

import com.dalsaza.sdk.model.ReceiveObject;
import com.dalsaza.sdk.model.SendObject;

class EventSendCallback implements HttpPoster.ResultCallback {
  final EventSendTask task;
  private final SendObject sendObject;

  EventSendCallback(EventSendTask task, SendObject object) {
    this.task = task;
    this.sendObject = object;
  }
  public void onResult(int resultCode, ReceiveObject receiver) {
    // Runs on every result, success or failure.
    Base64Util.saveLastSendTime(task.tracker.context, 0L);
        if (sendObject.apiName.equals("com_cmall_groupcenter_account_api_ApiTemporaryConfig")){
                if (receiver != null && !TextUtils.isEmpty(receiver.duretion)) {					
              	// duretion is in seconds, e.g. "30" gives 30000 ms; a non-numeric value makes
              	// parseInt throw before the timer is touched.
              	int newSesTime = Integer.parseInt(receiver.duretion) * 1000;
                        //记录本地Session 有效时间长度
        			  SessionTimer.getInstance().setInterval(newSesTime);
                  }// 刷新服务器之后，定时器回归
        		// For the config request the timer is restarted even when the call failed or
        		// carried no duretion.
        		SessionTimer.getInstance().stop();
        		SessionTimer.getInstance().restart();
              
        }
    if (resultCode == 1){
      // resultCode 1 is treated as success; sendObject.list holds the DBNodeModel rows
      // SendCacheTask put in this batch, so a failed upload keeps its rows for a later flush.
      SendNodeStore.getInstance().deleteNodes(task.tracker.context, sendObject.list);
            // Each successful count upload starts another flush, so batches keep draining until a
            // flush finds no nodes, a send is refused or an upload fails.
            if ("com_cmall_groupcenter_account_api_ApiTemporaryCount".equals(sendObject.apiName))
                task.tracker.flushCache();
    }
  }
}
