package kyn.game.walkx;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int btn01=0x7f020000;
        public static final int btn02=0x7f020001;
        public static final int btn03=0x7f020002;
        public static final int btn04=0x7f020003;
        public static final int btn11=0x7f020004;
        public static final int btn12=0x7f020005;
        public static final int btn13=0x7f020006;
        public static final int btn14=0x7f020007;
        public static final int btn_etcgame=0x7f020008;
        public static final int btn_play=0x7f020009;
        public static final int btn_rank=0x7f02000a;
        public static final int btn_retry=0x7f02000b;
        public static final int btn_retry01=0x7f02000c;
        public static final int btn_retry11=0x7f02000d;
        public static final int btn_title=0x7f02000e;
        public static final int btn_title01=0x7f02000f;
        public static final int btn_title11=0x7f020010;
        public static final int btn_walk01=0x7f020011;
        public static final int btn_walk02=0x7f020012;
        public static final int btn_walk03=0x7f020013;
        public static final int btn_walk04=0x7f020014;
        public static final int btn_wrank=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int mrd_asta_wall_bg=0x7f020017;
        public static final int mrd_asta_wall_bgx=0x7f020018;
        public static final int mrd_asta_wall_highlight=0x7f020019;
        public static final int mrd_asta_wall_icon_attention=0x7f02001a;
        public static final int mrd_asta_wall_icon_back=0x7f02001b;
        public static final int mrd_asta_wall_icon_backx=0x7f02001c;
        public static final int mrd_asta_wall_icon_recommend=0x7f02001d;
        public static final int mrd_asta_wall_text_title=0x7f02001e;
        public static final int rankbk=0x7f02001f;
        public static final int record=0x7f020020;
        public static final int shape=0x7f020021;
        public static final int title=0x7f020022;
        public static final int title_button=0x7f020023;
        public static final int title_button2=0x7f020024;
    }
    public static final class id {
        public static final int bt_etc=0x7f07001a;
        public static final int bt_rank=0x7f07001b;
        public static final int bt_retry=0x7f070015;
        public static final int bt_start=0x7f070019;
        public static final int bt_title=0x7f070016;
        public static final int bt_wrank=0x7f07001c;
        public static final int iv_record=0x7f070006;
        public static final int iv_title=0x7f070017;
        public static final int listView1=0x7f070007;
        public static final int ll_icon=0x7f070008;
        public static final int ll_top=0x7f070018;
        public static final int mrd_asta_wall_icon1=0x7f07001e;
        public static final int mrd_asta_wall_icon10=0x7f070027;
        public static final int mrd_asta_wall_icon11=0x7f070028;
        public static final int mrd_asta_wall_icon12=0x7f070029;
        public static final int mrd_asta_wall_icon2=0x7f07001f;
        public static final int mrd_asta_wall_icon3=0x7f070020;
        public static final int mrd_asta_wall_icon4=0x7f070021;
        public static final int mrd_asta_wall_icon5=0x7f070022;
        public static final int mrd_asta_wall_icon6=0x7f070023;
        public static final int mrd_asta_wall_icon7=0x7f070024;
        public static final int mrd_asta_wall_icon8=0x7f070025;
        public static final int mrd_asta_wall_icon9=0x7f070026;
        public static final int mrd_asta_wall_loading=0x7f07002a;
        public static final int mrd_asta_wall_progressbar=0x7f07002b;
        public static final int mrd_asta_wall_title=0x7f07001d;
        public static final int myCell1=0x7f070009;
        public static final int myCell2=0x7f07000a;
        public static final int myCell3=0x7f07000b;
        public static final int myCell4=0x7f07000c;
        public static final int myCell5=0x7f07000d;
        public static final int nend=0x7f070004;
        public static final int rank_layout=0x7f070005;
        public static final int rank_list=0x7f07002c;
        public static final int toplayout=0x7f070000;
        public static final int tv_ave=0x7f070011;
        public static final int tv_avetitle=0x7f070010;
        public static final int tv_countdown=0x7f070003;
        public static final int tv_palytitle=0x7f07000e;
        public static final int tv_penalty=0x7f070013;
        public static final int tv_playcnt=0x7f07000f;
        public static final int tv_point=0x7f070002;
        public static final int tv_point2=0x7f070001;
        public static final int tv_rank=0x7f07002d;
        public static final int tv_rank_point=0x7f07002e;
        public static final int tv_rank_time=0x7f07002f;
        public static final int tv_score=0x7f070014;
        public static final int tv_time=0x7f070012;
    }
    public static final class layout {
        public static final int activity_game=0x7f030000;
        public static final int activity_rank=0x7f030001;
        public static final int activity_result=0x7f030002;
        public static final int activity_title=0x7f030003;
        public static final int mrd_asta_wall=0x7f030004;
        public static final int mrd_asta_wall_icon_large=0x7f030005;
        public static final int mrd_asta_wall_icon_medium=0x7f030006;
        public static final int mrd_asta_wall_icon_small=0x7f030007;
        public static final int mrd_asta_wall_l=0x7f030008;
        public static final int rank_row=0x7f030009;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int title_activity_game=0x7f050001;
        public static final int title_activity_rank=0x7f050002;
        public static final int title_activity_result=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
