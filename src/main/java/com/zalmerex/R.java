package com.zalmerex;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int alertDialogBackground = 0x7f06001b;
  }

  public static final class dimen {
    private dimen() {}

    public static int filter_preview_margin = 0x7f070095;
    public static int filter_preview_size = 0x7f070096;
    public static int focus_indicator_size = 0x7f070098;
    public static int focus_indicator_stroke_size = 0x7f070099;
    public static int shutter_button_inner_circle_size = 0x7f070322;
    public static int shutter_button_size = 0x7f070323;
  }

  public static final class drawable {
    private drawable() {}

    public static int baseline_add_24 = 0x7f08008c;
    public static int baseline_blur_on_24 = 0x7f08008d;
    public static int baseline_close_24 = 0x7f08008e;
    public static int baseline_photo_filter_24 = 0x7f08008f;
    public static int baseline_photo_library_24 = 0x7f080090;
    public static int distortion_grid = 0x7f080117;
    public static int filter_view_background = 0x7f080118;
    public static int ic_baseline_fullscreen_24 = 0x7f08011e;
    public static int ic_baseline_fullscreen_exit_24 = 0x7f08011f;
    public static int ic_check_white_24dp = 0x7f080126;
    public static int ic_crop_white_24dp = 0x7f080129;
    public static int ic_flash_auto_white_24dp = 0x7f08012a;
    public static int ic_flash_off_white_24dp = 0x7f08012b;
    public static int ic_flash_on_white_24dp = 0x7f08012c;
    public static int ic_rotate_left_white_24dp = 0x7f080137;
    public static int straightened_distortion_grid = 0x7f08018a;
    public static int user_guidance_background = 0x7f08018e;
  }

  public static final class id {
    private id() {}

    public static int add_page_button = 0x7f0a0048;
    public static int batch_mode_bottom_sheet = 0x7f0a0064;
    public static int bottom_layout = 0x7f0a006c;
    public static int bottom_toolbar = 0x7f0a006d;
    public static int buttons_layout = 0x7f0a0078;
    public static int cancel_button = 0x7f0a007b;
    public static int capture_button = 0x7f0a007c;
    public static int codes_recycler_view = 0x7f0a008f;
    public static int container = 0x7f0a0097;
    public static int detect_button = 0x7f0a00b1;
    public static int distortion_correction_button = 0x7f0a00bb;
    public static int done_button = 0x7f0a00bc;
    public static int edit_filter_button = 0x7f0a00cc;
    public static int empty_state_text = 0x7f0a00d1;
    public static int filter_layout = 0x7f0a00df;
    public static int filter_linear_layout = 0x7f0a00e0;
    public static int flash_button = 0x7f0a00eb;
    public static int focus_indicator = 0x7f0a00ee;
    public static int guideline = 0x7f0a00fb;
    public static int image_layout = 0x7f0a010d;
    public static int image_view = 0x7f0a010e;
    public static int magnifier_view = 0x7f0a012b;
    public static int overlay_surface = 0x7f0a018e;
    public static int photo_library_button = 0x7f0a019b;
    public static int post_processing_view = 0x7f0a01a0;
    public static int preview_layout = 0x7f0a01a2;
    public static int preview_surface_view = 0x7f0a01a3;
    public static int progress_bar = 0x7f0a01a5;
    public static int readability_warning_layout = 0x7f0a01ac;
    public static int readable_code_overlay = 0x7f0a01ad;
    public static int recrop_button = 0x7f0a01ae;
    public static int retry_button = 0x7f0a01b1;
    public static int rotate_left_button = 0x7f0a01b7;
    public static int scan_fragment_container = 0x7f0a01bf;
    public static int scan_fragment_layout = 0x7f0a01c0;
    public static int text_view = 0x7f0a0224;
    public static int title_text = 0x7f0a022f;
    public static int top_toolbar = 0x7f0a0234;
    public static int user_guidance = 0x7f0a0246;
    public static int validate_button = 0x7f0a0247;
    public static int validate_filter_button = 0x7f0a0248;
    public static int validate_layout = 0x7f0a0249;
  }

  public static final class layout {
    private layout() {}

    public static int batch_mode_bottom_sheet = 0x7f0d001c;
    public static int border_detection_fragment = 0x7f0d001d;
    public static int camera_fragment = 0x7f0d0020;
    public static int edit_filter_fragment = 0x7f0d0032;
    public static int filter_item = 0x7f0d0033;
    public static int post_processing_fragment = 0x7f0d0070;
    public static int readable_code_scan_activity = 0x7f0d0071;
    public static int scan_activity = 0x7f0d0072;
    public static int scan_fragment = 0x7f0d0073;
  }

  public static final class plurals {
    private plurals() {}

    public static int gssdk_batch_mode_codes_detected = 0x7f100000;
    public static int gssdk_flow_confirm_cancellation = 0x7f100001;
  }

  public static final class raw {
    private raw() {}

    public static int ocr_languages = 0x7f110002;
  }

  public static final class string {
    private string() {}

    public static int gssdk_action_back = 0x7f1203fb;
    public static int gssdk_action_cancel = 0x7f1203fc;
    public static int gssdk_action_capture = 0x7f1203fd;
    public static int gssdk_action_change_filter = 0x7f1203fe;
    public static int gssdk_action_crop = 0x7f1203ff;
    public static int gssdk_action_discard = 0x7f120400;
    public static int gssdk_action_done = 0x7f120401;
    public static int gssdk_action_next = 0x7f120402;
    public static int gssdk_action_retry = 0x7f120403;
    public static int gssdk_action_rotate_left = 0x7f120404;
    public static int gssdk_batch_mode_no_code_found = 0x7f120405;
    public static int gssdk_batch_mode_title = 0x7f120406;
    public static int gssdk_camera_permission_denied_message = 0x7f120407;
    public static int gssdk_camera_permission_denied_title = 0x7f120408;
    public static int gssdk_crop_autodetect = 0x7f120409;
    public static int gssdk_crop_maximize = 0x7f12040a;
    public static int gssdk_distortion_correction = 0x7f12040b;
    public static int gssdk_filter_automatic = 0x7f12040c;
    public static int gssdk_filter_automatic_black_and_white = 0x7f12040d;
    public static int gssdk_filter_automatic_color = 0x7f12040e;
    public static int gssdk_filter_automatic_monochrome = 0x7f12040f;
    public static int gssdk_filter_black_and_white = 0x7f120410;
    public static int gssdk_filter_color = 0x7f120411;
    public static int gssdk_filter_dark_background = 0x7f120412;
    public static int gssdk_filter_instructions = 0x7f120413;
    public static int gssdk_filter_monochrome = 0x7f120414;
    public static int gssdk_filter_none = 0x7f120415;
    public static int gssdk_filter_photo = 0x7f120416;
    public static int gssdk_filter_soft_black_and_white = 0x7f120417;
    public static int gssdk_filter_soft_color = 0x7f120418;
    public static int gssdk_filter_strong_black_and_white = 0x7f120419;
    public static int gssdk_filter_strong_color = 0x7f12041a;
    public static int gssdk_filter_strong_monochrome = 0x7f12041b;
    public static int gssdk_flash_mode = 0x7f12041c;
    public static int gssdk_flash_mode_auto = 0x7f12041d;
    public static int gssdk_flash_mode_off = 0x7f12041e;
    public static int gssdk_flash_mode_on = 0x7f12041f;
    public static int gssdk_flow_add_page = 0x7f120420;
    public static int gssdk_flow_add_pages = 0x7f120421;
    public static int gssdk_flow_cancel = 0x7f120422;
    public static int gssdk_flow_confirm_cancellation_keep_scanning = 0x7f120423;
    public static int gssdk_flow_done = 0x7f120424;
    public static int gssdk_flow_page = 0x7f120425;
    public static int gssdk_off = 0x7f120426;
    public static int gssdk_on = 0x7f120427;
    public static int gssdk_photo_library_button = 0x7f120428;
    public static int gssdk_progress_generating_document = 0x7f120429;
    public static int gssdk_progress_recognizing_text = 0x7f12042a;
    public static int gssdk_settings = 0x7f12042b;
    public static int gssdk_user_guidance_document_found = 0x7f12042c;
    public static int gssdk_user_guidance_readability = 0x7f12042d;
    public static int gssdk_user_guidance_searching = 0x7f12042e;
    public static int license_key_api_url = 0x7f120437;
  }

  public static final class style {
    private style() {}

    public static int MaterialAlertDialog_App = 0x7f13012d;
    public static int SDKTheme = 0x7f130161;
    public static int ThemeOverlay_App_MaterialAlertDialog = 0x7f130287;
    public static int Widget_App_Button = 0x7f1302fa;
  }
}
