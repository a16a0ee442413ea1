package com.norvaza.collegebridge;

public final class R {

    public static final class attr {
    }
    public static final class drawable {
        public static final int enterbtn=0x7f020000;
        public static final int enterbutton=0x7f020001;
        public static final int enterbuttonff=0x7f020002;
        public static final int first=0x7f020003;
        public static final int fourth=0x7f020004;
        public static final int heart=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int key=0x7f020007;
        public static final int lik=0x7f020008;
        public static final int likh=0x7f020009;
        public static final int loginbkimg=0x7f02000a;
        public static final int mainbackimg=0x7f02000b;
        public static final int mainbtmzhiyuan=0x7f02000c;
        public static final int mainbtngaon=0x7f02000d;
        public static final int mainbuttomzhiyuan=0x7f02000e;
        public static final int mainbuttomzhiyuanff=0x7f02000f;
        public static final int mainbuttongaon=0x7f020010;
        public static final int mainbuttongaonff=0x7f020011;
        public static final int running=0x7f020012;
        public static final int scorebkimg=0x7f020013;
        public static final int scoreinputcancel=0x7f020014;
        public static final int scoreinputok=0x7f020015;
        public static final int second=0x7f020016;
        public static final int setscore=0x7f020017;
        public static final int setscorebtn=0x7f020018;
        public static final int setscorebtnff=0x7f020019;
        public static final int setscoreff=0x7f02001a;
        public static final int setscoreh=0x7f02001b;
        public static final int setscorehff=0x7f02001c;
        public static final int ssxz=0x7f02001d;
        public static final int ssxzbtn=0x7f02001e;
        public static final int ssxzff=0x7f02001f;
        public static final int tabbuttonaccount=0x7f020020;
        public static final int tabbuttonaccountff=0x7f020021;
        public static final int tabbuttonact=0x7f020022;
        public static final int tabbuttonbkimg=0x7f020023;
        public static final int tabbuttonepl=0x7f020024;
        public static final int tabbuttonexplore=0x7f020025;
        public static final int tabbuttonexploreff=0x7f020026;
        public static final int tabbuttonmain=0x7f020027;
        public static final int tabbuttonmainff=0x7f020028;
        public static final int tabbuttonmn=0x7f020029;
        public static final int tabbuttonmycontent=0x7f02002a;
        public static final int tabbuttonmycontentff=0x7f02002b;
        public static final int tabbuttonmyctn=0x7f02002c;
        public static final int third=0x7f02002d;
        public static final int topbarbkimg=0x7f02002e;
        public static final int topbarbtn=0x7f02002f;
        public static final int wenk=0x7f020030;
        public static final int wenkh=0x7f020031;
        public static final int yxitembkimg=0x7f020032;
        public static final int zyitembkimg=0x7f020033;
    }
    public static final class id {
        public static final int ImageButton=0x7f080001;
        public static final int ImgGNButton=0x7f08000b;
        public static final int ImgSXButton=0x7f080009;
        public static final int ImgZYButton=0x7f08000a;
        public static final int action_settings=0x7f080027;
        public static final int btn_left=0x7f08001e;
        public static final int btn_lefty=0x7f080018;
        public static final int btn_lik=0x7f080021;
        public static final int btn_wenk=0x7f080020;
        public static final int button_back_login=0x7f080008;
        public static final int button_back_mydialog=0x7f080012;
        public static final int button_cancel_login=0x7f080003;
        public static final int button_cancel_mydialog=0x7f080010;
        public static final int rbAccount=0x7f08000e;
        public static final int rbAccountw=0x7f080016;
        public static final int rbContent=0x7f08000f;
        public static final int rbContentw=0x7f080017;
        public static final int rbExplore=0x7f08000d;
        public static final int rbExplorew=0x7f080015;
        public static final int rbMain=0x7f08000c;
        public static final int rbMainw=0x7f080014;
        public static final int rbscoreinput=0x7f08001f;
        public static final int score_edit=0x7f080011;
        public static final int textView1=0x7f080004;
        public static final int textView2=0x7f080006;
        public static final int textView3=0x7f080002;
        public static final int tv_title=0x7f080019;
        public static final int user_name=0x7f080005;
        public static final int user_password=0x7f080007;
        public static final int viewPager=0x7f080000;
        public static final int webView=0x7f080013;
        public static final int yx_detail=0x7f08001d;
        public static final int yx_img=0x7f08001b;
        public static final int yx_name=0x7f08001c;
        public static final int yxlist=0x7f08001a;
        public static final int zylist=0x7f080022;
        public static final int type_img=0x7f080023;
        public static final int type_name=0x7f080024;
        public static final int type_rate=0x7f080025;
        public static final int type_cnt=0x7f080026;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class layout {
        public static final int flash=0x7f030000;
        public static final int item01=0x7f030001;
        public static final int item02=0x7f030002;
        public static final int item03=0x7f030003;
        public static final int item04=0x7f030004;
        public static final int logindialog=0x7f030005;
        public static final int mainface=0x7f030006;
        public static final int scoreinputdialog=0x7f030007;
        public static final int webface=0x7f030008;
        public static final int yxlistface=0x7f030009;
        public static final int yxlistitem=0x7f03000a;
        public static final int zyface=0x7f03000b;
        public static final int zylistitem=0x7f03000c;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
