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
import com.privetix.paidashisdk.Paidashi;
import com.privetix.protocol.paidashi.event.PDSReadyEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Demo screen that shows a clock once Paidashi is ready and starts Paidashi actions from buttons.
 */
public class MainActivity extends Activity implements Runnable {

    TextView timeText;
    ProgressBar progressBar;
    private boolean running = false;
    private Handler handler;
    /**
     * Shared by all three action buttons, so each result just hides the progress bar.
     */
    Paidashi.IOnActionResultListener actionListener = new MainActivity$6(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Button serview = (Button) findViewById(R.id.button);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Hidden until an action button is pressed.
        progressBar.setVisibility(View.GONE);
        serview.setOnClickListener(new MainActivity$1(this));
        timeText = (TextView) findViewById(R.id.time_text);
        handler = new MainActivity$2(this);

        // 往宿主EventBus注册监听宿主事件AipaiBusInitAllEvent
        PrivetixBus.register(this);

        // 拍大师摄像录制
        findViewById(R.id.btn_camera).setOnClickListener(new MainActivity$3(this));

        // 拍大师录屏
        findViewById(R.id.btn_album).setOnClickListener(new MainActivity$4(this));

        // 拍大师作品列表
        findViewById(R.id.btn_works_list).setOnClickListener(new MainActivity$5(this));
    }

    public void onEvent(PrivetixBusInitAllEvent event) {
        Toast.makeText(this, "PrivetixBusInitAllEvent-->", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each ready event starts another clock thread; all of them stop when running turns false.
     */
    public void onEvent(PDSReadyEvent event) {
        Toast.makeText(this, "收到拍大师初始化完成消息-->", Toast.LENGTH_SHORT).show();

        running = true;
        new Thread(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the clock loop after at most one more one-second sleep.
        running = false;
        PrivetixBus.unRegister(this);
    }

    @Override
    public void run() {
        try {
            // running is not volatile, so the loop is only guaranteed to see the change under the
            // platform's memory behaviour.
            while (running) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
                String strDate = sdf.format(new Date());
                // The text is posted to the handler because the view may only be changed on the
                // main thread.
                Message msg = handler.obtainMessage(100,strDate);
                handler.sendMessage(msg);
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
