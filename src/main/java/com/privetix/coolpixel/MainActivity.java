/*
 * Shows a ticking clock and opens Paidashi features from buttons. onCreate wires four buttons,
 * creates the Handler and registers on PrivetixBus. After a PDSReadyEvent, a background thread
 * sends the formatted current time to that Handler about once a second, and the Handler writes it
 * into timeText on the thread that created it, which is the UI thread. The camera, screen and
 * works-list buttons show a progress bar and call Paidashi.registerListener with an action name
 * and the shared ActionResultListener, which hides the bar again. onDestroy clears running and
 * unregisters from the bus.
 */
package com.privetix.coolpixel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privetix.hostsdk.api.PrivetixBus;
import com.privetix.hostsdk.api.PrivetixBusInitAllEvent;
import com.privetix.hostsdk.nativ.NativeBus;
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.event.PDSReadyEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends Activity implements Runnable {

    TextView timeText;
    ProgressBar progressBar;
    /**
     * Read by the clock loop in run on each pass; set true on PDSReadyEvent and false in
     * onDestroy.
     */
    private boolean running = false;
    private Handler handler;
    /**
     * One instance serves all three action buttons, so callbacks tell actions apart only by the
     * action string.
     */
    Paidashi.IOnActionResultListener actionListener = new ActionResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Button recordButton = (Button) findViewById(R.id.button);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        recordButton.setOnClickListener(new StartRecordClickListener(this));
        timeText = (TextView) findViewById(R.id.time_text);
        // Created in onCreate, so the Handler is bound to the UI thread's looper and its
        // handleMessage may touch views.
        handler = new ClockHandler(this);

        // 往宿主EventBus注册监听宿主事件AipaiBusInitAllEvent
        PrivetixBus.register(this);

        // 拍大师摄像录制
        findViewById(R.id.btn_camera).setOnClickListener(new CameraRecordClickListener(this));

        // 拍大师录屏
        findViewById(R.id.btn_album).setOnClickListener(new ScreenRecordClickListener(this));

        // 拍大师作品列表
        findViewById(R.id.btn_works_list).setOnClickListener(new WorksListClickListener(this));
    }

    public void onEvent(PrivetixBusInitAllEvent event) {
        Toast.makeText(this, "PrivetixBusInitAllEvent-->", Toast.LENGTH_SHORT).show();
    }

    /**
     * Every PDSReadyEvent starts another thread; two events leave two loops posting the time.
     */
    public void onEvent(PDSReadyEvent event) {
        Toast.makeText(this, "收到拍大师初始化完成消息-->", Toast.LENGTH_SHORT).show();

        running = true;
        new Thread(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
        PrivetixBus.unRegister(this);
    }

    @Override
    public void run() {
        try {
            while (running) {
                // A new formatter is built on each pass, so no SimpleDateFormat instance is shared
                // between threads.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
                String strDate = sdf.format(new Date());
                // ClockHandler does not check the message's what code; it only reads obj as the
                // text to show.
                Message msg = handler.obtainMessage(100,strDate);
                handler.sendMessage(msg);
                // The loop notices a cleared running flag only at its next check, up to about a
                // second later. An interrupt ends the loop through the catch.
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static class StartRecordClickListener implements View.OnClickListener {
        final MainActivity activity;

        StartRecordClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Shows whatever string the native bus returns for the startRecord call.
            String result = NativeBus.getInstance().invoke("startRecord");
            Toast.makeText(this.activity.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
        }
    }

    private static class ClockHandler extends Handler {
        final MainActivity activity;

        ClockHandler(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast holds because run is the only code shown that posts to this handler, and it
            // always sends a String.
            this.activity.timeText.setText((String) msg.obj);
        }
    }

    private static class CameraRecordClickListener implements View.OnClickListener {
        final MainActivity activity;

        CameraRecordClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            // The progress bar stays visible until ActionResultListener gets a success or failure
            // callback.
            Paidashi.registerListener(this.activity.getApplication(), "camera_record", this.activity.actionListener);
        }
    }

    private static class ScreenRecordClickListener implements View.OnClickListener {
        final MainActivity activity;

        ScreenRecordClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            // Same flow as the camera button, with the action name screen_record.
            Paidashi.registerListener(this.activity.getApplication(), "screen_record", this.activity.actionListener);
        }
    }

    private static class WorksListClickListener implements View.OnClickListener {
        final MainActivity activity;

        WorksListClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            // Same flow again, with the action name works_list.
            Paidashi.registerListener(this.activity.getApplication(), "works_list", this.activity.actionListener);
        }
    }

    private static class ActionResultListener implements Paidashi.IOnActionResultListener {
        final MainActivity activity;

        ActionResultListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String action) {
            // Hides the bar whichever action succeeded, since all three buttons share this
            // listener.
            this.activity.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(String action) {
            this.activity.progressBar.setVisibility(View.GONE);
            // The message does not say which action failed.
            Toast.makeText(this.activity, "action fail!", Toast.LENGTH_SHORT).show();
        }
    }
}
