package com.normetec;

public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int translate=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int dark_slate_gray=0x7f060000;
        public static final int gray_1=0x7f060002;
        public static final int gray_2=0x7f060001;
        public static final int black=0x7f060003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int banner1=0x7f020000;
        public static final int bottom_bar=0x7f020001;
        public static final int btn_call=0x7f020002;
        public static final int btn_mail=0x7f020003;
        public static final int contact_btn=0x7f020004;
        public static final int contact_us=0x7f020005;
        public static final int default_img=0x7f020006;
        public static final int developer_console=0x7f020007;
        public static final int facebook=0x7f020008;
        public static final int gradient_bg=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int img_extra=0x7f02000b;
        public static final int linkedin=0x7f02000c;
        public static final int list_selector=0x7f02000d;
        public static final int logo=0x7f02000e;
        public static final int option_icon=0x7f02000f;
        public static final int right_arrow=0x7f020010;
        public static final int share=0x7f020011;
        public static final int splash=0x7f020012;
        public static final int splash_logo=0x7f020013;
        public static final int twitter=0x7f020014;
        public static final int warrenty=0x7f020015;
        public static final int web=0x7f020016;
        public static final int zoom_icon=0x7f020017;
    }
    public static final class id {
        public static final int about_raden=0x7f0b000a;
        public static final int action_settings=0x7f0b003f;
        public static final int banner1=0x7f0b0005;
        public static final int banner2=0x7f0b0007;
        public static final int banner3=0x7f0b0009;
        public static final int banner4=0x7f0b000b;
        public static final int bottom_banner=0x7f0b000e;
        public static final int bottom_banner1=0x7f0b0036;
        public static final int btn_About=0x7f0b0013;
        public static final int btn_call=0x7f0b001c;
        public static final int btn_catelogue=0x7f0b0011;
        public static final int btn_contact=0x7f0b0014;
        public static final int btn_developer_console=0x7f0b0015;
        public static final int btn_exit=0x7f0b0016;
        public static final int btn_mail=0x7f0b001d;
        public static final int btn_options=0x7f0b0003;
        public static final int btn_price_list=0x7f0b0010;
        public static final int btn_share=0x7f0b0012;
        public static final int btn_share1=0x7f0b0002;
        public static final int contact_raden=0x7f0b000c;
        public static final int download_brocher=0x7f0b0008;
        public static final int download_price_list=0x7f0b0006;
        public static final int facebook=0x7f0b0038;
        public static final int goto_product=0x7f0b000d;
        public static final int gridView1=0x7f0b001a;
        public static final int img=0x7f0b0018;
        public static final int img1=0x7f0b001e;
        public static final int img11=0x7f0b0021;
        public static final int img2=0x7f0b0024;
        public static final int img3=0x7f0b0027;
        public static final int img_contact=0x7f0b001b;
        public static final int img_full=0x7f0b002f;
        public static final int img_full_size=0x7f0b003e;
        public static final int img_zoom=0x7f0b0030;
        public static final int linkedin=0x7f0b003a;
        public static final int listMenu=0x7f0b002c;
        public static final int list_item_section_text=0x7f0b002a;
        public static final int listview=0x7f0b0037;
        public static final int ll_code=0x7f0b0031;
        public static final int more=0x7f0b002b;
        public static final int name1=0x7f0b0020;
        public static final int name11=0x7f0b0023;
        public static final int name2=0x7f0b0026;
        public static final int name3=0x7f0b0029;
        public static final int prod_code1=0x7f0b001f;
        public static final int prod_code11=0x7f0b0022;
        public static final int prod_code2=0x7f0b0025;
        public static final int prod_code3=0x7f0b0028;
        public static final int product_area=0x7f0b0004;
        public static final int rel_bottom=0x7f0b0019;
        public static final int rel_header=0x7f0b0000;
        public static final int rel_img_full_size=0x7f0b003d;
        public static final int rel_main_area=0x7f0b002d;
        public static final int rel_options=0x7f0b000f;
        public static final int rel_scroll=0x7f0b0035;
        public static final int rel_social=0x7f0b002e;
        public static final int rel_splash=0x7f0b0017;
        public static final int share=0x7f0b003c;
        public static final int textView1=0x7f0b0001;
        public static final int tv_product_code=0x7f0b0032;
        public static final int tv_product_name=0x7f0b0034;
        public static final int tv_product_price=0x7f0b0033;
        public static final int twitter=0x7f0b0039;
        public static final int web=0x7f0b003b;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_splash=0x7f030002;
        public static final int collection_list=0x7f030003;
        public static final int contact_us=0x7f030004;
        public static final int custom_grid=0x7f030005;
        public static final int custom_grid_detail=0x7f030006;
        public static final int developer_console=0x7f030007;
        public static final int list_item_enty=0x7f030008;
        public static final int list_item_selection=0x7f030009;
        public static final int principal=0x7f03000a;
        public static final int product_detail_view=0x7f03000b;
        public static final int topbar_gradient=0x7f03000c;
    }
    public static final class menu {
        public static final int splash=0x7f0a0000;
    }
    public static final class string {
        public static final int hello_world=0x7f080002;
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;

        public static final int AppTheme=0x7f090001;
    }
    public static final class xml {
        public static final int progress=0x7f050000;
    }
}
