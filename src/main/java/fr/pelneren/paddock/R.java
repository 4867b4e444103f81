package fr.pelneren.paddock;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int black = 0x7f050021;

    public static int purple_200 = 0x7f0502f9;

    public static int purple_500 = 0x7f0502fa;

    public static int purple_700 = 0x7f0502fb;

    public static int splash_bg = 0x7f050302;

    public static int teal_200 = 0x7f050309;

    public static int teal_700 = 0x7f05030a;

    public static int white = 0x7f05030d;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_calendar = 0x7f070089;

    public static int ic_coin = 0x7f070092;

    public static int ic_facebook = 0x7f070093;

    public static int ic_instagram = 0x7f070094;

    public static int ic_launcher_background = 0x7f070096;

    public static int ic_launcher_foreground = 0x7f070097;

    public static int ic_notification = 0x7f07009f;

    public static int ic_social = 0x7f0700a1;

    public static int ic_tiktok = 0x7f0700a2;

    public static int ic_web = 0x7f0700a3;

    public static int ic_x = 0x7f0700a4;

    public static int ic_youtube = 0x7f0700a5;

    public static int logo_bloc_moteur = 0x7f0700a7;

    public static int splash_screen = 0x7f0700f1;
  }

  public static final class id {
    private id() {}

    public static int bottomNav = 0x7f080058;

    public static int btnAddToCalendar = 0x7f08005a;

    public static int btnContactUs = 0x7f08005b;

    public static int btnFacebook = 0x7f08005c;

    public static int btnInstagram = 0x7f08005d;

    public static int btnOpenChannel = 0x7f08005e;

    public static int btnOpenSite = 0x7f08005f;

    public static int btnOptimizeAlerts = 0x7f080060;

    public static int btnSave = 0x7f080061;

    public static int btnTestEvent = 0x7f080062;

    public static int btnTestYoutube = 0x7f080063;

    public static int btnTikTok = 0x7f080064;

    public static int btnWebsite = 0x7f080065;

    public static int btnX = 0x7f080066;

    public static int btnYoutube = 0x7f080067;

    public static int fragmentContainer = 0x7f0800bf;

    public static int imgEventPoster = 0x7f0800d6;

    public static int imgVideoThumbnail = 0x7f0800d7;

    public static int nav_donation = 0x7f080128;

    public static int nav_events = 0x7f080129;

    public static int nav_settings = 0x7f08012b;

    public static int nav_social = 0x7f08012c;

    public static int nav_videos = 0x7f08012d;

    public static int pbEvents = 0x7f080157;

    public static int pbVideos = 0x7f080158;

    public static int rvEvents = 0x7f080171;

    public static int rvVideos = 0x7f080172;

    public static int seekEvents = 0x7f080187;

    public static int seekYoutube = 0x7f080188;

    public static int swipeRefreshEvents = 0x7f0801b1;

    public static int swipeRefreshVideos = 0x7f0801b2;

    public static int txtAppVersion = 0x7f0801e5;

    public static int txtDaysRemaining = 0x7f0801e6;

    public static int txtEventDate = 0x7f0801e7;

    public static int txtEventTitle = 0x7f0801e8;

    public static int txtEventsLabel = 0x7f0801e9;

    public static int txtEventsValue = 0x7f0801ea;

    public static int txtVideoTitle = 0x7f0801eb;

    public static int txtYoutubeLabel = 0x7f0801ec;

    public static int txtYoutubeValue = 0x7f0801ed;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 0x7f0b001c;

    public static int fragment_events = 0x7f0b002e;

    public static int fragment_settings = 0x7f0b002f;

    public static int fragment_social = 0x7f0b0030;

    public static int fragment_videos = 0x7f0b0031;

    public static int item_event = 0x7f0b0035;

    public static int item_video = 0x7f0b0036;
  }

  public static final class menu {
    private menu() {}

    public static int bottom_nav_menu = 0x7f0d0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_bloc = 0x7f0e0001;

    public static int ic_launcher_foreground = 0x7f0e0002;

    public static int ic_launcher_round = 0x7f0e0003;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f10001c;
  }

  public static final class style {
    private style() {}

    public static int Theme_PelneRenPaddock = 0x7f110241;

    public static int Theme_PelneRenPaddock_Splash = 0x7f110242;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f130000;

    public static int data_extraction_rules = 0x7f130001;
  }
}
