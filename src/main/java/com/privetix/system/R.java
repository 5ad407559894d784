package com.privetix.system;

public final class R
{
	public static final class id
	{
		public static final int root_layout = 2131624271;
		public static final int title_button_back = 2131624213;
		public static final int progress_bar = 2131624274;
		public static final int message_textview = 2131624272;
		public static final int layout_titlebar = 2131624212;
		public static final int txt_title = 2131624172;
		public static final int divider = 2131624273;
		public static final int btn_cancel = 2131624176;
		public static final int view_content = 2131624177;
		public static final int txt_message = 2131624173;
		public static final int btn_no = 2131624175;
		public static final int btn_yes = 2131624174;
		public static final int view_foot = 2131624178;
		public static final int card_container = 2131624210;
		public static final int layout_state = 2131624214;
		public static final int loading = 2131624215;
		public static final int layout_ctrlbar = 2131624217;
		public static final int btn_pause_play = 2131624216;
		public static final int headTimeLabel = 2131624218;
		public static final int durationLabel = 2131624219;
		public static final int progressBar = 2131624129;
		public static final int messageLabel = 2131624197;
		public static final int button = 2131624040;
		public static final int container = 2131624114;
	}
	
	public static final class layout
	{
		public static final int dummy_layout = 2130903105;
		public static final int superactivitytoast_progresscircle = 2130903132;
		public static final int supertoast = 2130903138;
		public static final int component_top_message = 2130903091;
		public static final int superactivitytoast_progresshorizontal = 2130903133;
		public static final int supercardtoast_progresscircle = 2130903136;
		public static final int privetix_viewalert = 2130903083;
		public static final int superactivitytoast_button = 2130903131;
		public static final int privetix_msgalert = 2130903082;
		public static final int supercardtoast_progresshorizontal = 2130903137;
		public static final int supercardtoast_button = 2130903135;
		public static final int supercardtoast = 2130903134;
		public static final int media_player_controller = 2130903107;
		public static final int media_player_controller_green = 2130903108;
	}
	
	public static final class drawable
	{
		public static final int video_player_thumb = 2130838099;
		public static final int shape_kitkat_undobarfocused = 2130837792;
		public static final int shape_kitkat_square_undobarfocused = 2130837790;
		public static final int shape_kitkat_square_undobarselected = 2130837791;
		public static final int background_kitkat_black = 2130837592;
		public static final int shape_undobarfocused = 2130837794;
		public static final int aplib_toast_green = 2130837590;
		public static final int video_player_play_center = 2130838097;
		public static final int video_player_pause_center = 2130838096;
		public static final int aplib_toast_red = 2130837591;
		public static final int background_standard_green = 2130837603;
		public static final int titlebar_back_icon_down = 2130837808;
		public static final int video_player_seekbar_style = 2130838098;
		public static final int shape_kitkat_undobarselected = 2130837793;
		public static final int selector_kitkat_square_undobutton = 2130837778;
		public static final int background_kitkat_orange = 2130837596;
		public static final int background_standard_white = 2130837607;
		public static final int icon_light_info = 2130837740;
		public static final int video_seekbar_bg = 2130838100;
		public static final int icon_light_refresh = 2130837742;
		public static final int background_standard_blue = 2130837601;
		public static final int titlebar_back_icon_up = 2130837809;
		public static final int background_kitkat_purple = 2130837597;
		public static final int background_standard_orange = 2130837604;
		public static final int icon_light_save = 2130837743;
		public static final int icon_dark_refresh = 2130837731;
		public static final int icon_light_exit = 2130837739;
		public static final int icon_light_share = 2130837744;
		public static final int titlebar_back_icon = 2130837807;
		public static final int background_standard_gray = 2130837602;
		public static final int icon_light_edit = 2130837738;
		public static final int video_seekbar_secondaryprogress = 2130838102;
		public static final int icon_dark_edit = 2130837727;
		public static final int background_kitkat_red = 2130837598;
		public static final int background_kitkat_white = 2130837599;
		public static final int selector_undobutton = 2130837780;
		public static final int background_kitkat_green = 2130837595;
		public static final int icon_dark_redo = 2130837730;
		public static final int icon_light_redo = 2130837741;
		public static final int icon_dark_share = 2130837733;
		public static final int icon_light_undo = 2130837745;
		public static final int video_seekbar_progress = 2130838101;
		public static final int background_kitkat_gray = 2130837594;
		public static final int icon_dark_info = 2130837729;
		public static final int notify_icon = 2130837767;
		public static final int background_kitkat_blue = 2130837593;
		public static final int background_standard_purple = 2130837605;
		public static final int background_standard_black = 2130837600;
		public static final int shape_undobarselected = 2130837795;
		public static final int selector_kitkat_undobutton = 2130837779;
		public static final int icon_dark_save = 2130837732;
		public static final int icon_dark_undo = 2130837734;
		public static final int background_standard_red = 2130837606;
		public static final int icon_dark_exit = 2130837728;
	}
}
