package com.privetix.paidashisdk;

public final class R
 {
	    public static final class id
	    {
	    	public static final int not_icon = 2131624246;
	    	public static final int not_bar = 2131624250;
	    	public static final int not_btn_cloud = 2131624256;
	    	public static final int not_btn_pip = 2131624255;
	    	public static final int not_btn_start_stop = 2131624251;
	    	public static final int not_btn_toggle = 2131624252;
	    	public static final int not_tip = 2131624247;
	    	public static final int content_text = 2131624249;
	    	public static final int content_title = 2131624248;
	    	public static final int not_time_recorded_tw = 2131624253;
	    	public static final int not_btn_screenshot = 2131624254;
	    }
	    
	    public static final class drawable
	    {
	    	public static final int ic_launcher = 2130837720;
	    	
	    	public static final int btn_notification_cloud = 2130837633;
	    	public static final int btn_notification_pause = 2130837634;
	    	public static final int btn_notification_resume = 2130837635;
	    	public static final int btn_notification_screenshot = 2130837636;
	    	public static final int btn_notification_start = 2130837637;
	    	public static final int btn_notification_stop = 2130837638;
	    	public static final int logo = 2130837757;
	    	public static final int btn_cloud_disable = 2130837628;
	    	public static final int btn_cloud_down = 2130837629;
	    	public static final int btn_cloud_up = 2130837630;
	    	public static final int btn_pause_record_down = 2130837639;
	    	public static final int btn_pause_record_up = 2130837640;
	    	public static final int btn_resume_record_down = 2130837641;
	    	public static final int btn_resume_record_up = 2130837642;
	    	public static final int btn_screenshot_down = 2130837643;
	    	public static final int btn_screenshot_up = 2130837644;
	    	public static final int btn_start_record_down = 2130837646;
	    	public static final int btn_start_record_up = 2130837647;
	    	public static final int btn_stop_record_down = 2130837648;
	    	public static final int btn_stop_record_up = 2130837649;
	    	public static final int paishisdk_icon_noti = 2130837768;
	    	public static final int icon_pip = 2130837749;
	    	public static final int icon_pip_pressed = 2130837750;
	    	public static final int icon_silhouette = 2130837752;
	    }
	    
	    public static final class string
	    {
	    	public static final int app_name = 2131099746;
	    	public static final int paidashisdk_noti_tips = 2131099779;
	    	public static final int paidashisdk_noti_title = 2131099780;
	    	public static final int content_title = 2131099756;
	    	public static final int content_text = 2131099755;
	    }
	    
	    public static final class layout
	    {
	    	public static final int recorder_view_notification = 2130903125;
	    }
 }
