/*
 * Holds string constants for ad slots in two groups. Names without CODE carry Chinese position
 * labels, and names containing CODE carry ad-slot identifier strings. Several labels share one
 * value: SHU_NONGCHANG_BANNER, SHU_NONGCHANG_DRAW and SHU_NONGCHANG_XINXILIU are identical, as are
 * ACTIVITY_BANNER and ACTIVITY_XINXILIU, so code comparing these by value cannot tell them apart.
 * As public static final String literals they are compile-time constants copied into every class
 * that reads them, so changing a value requires recompiling those classes.
 */
package com.draravo.YouMiWalk.ad;

/**
 * Label and identifier names do not follow one pattern: CODE sits in different positions, as in
 * TASK_1_JILI beside TASK_CODE_1_JILI and STEP_XINXILIU beside STEP_CODE. Corresponding entries
 * therefore have to be matched by hand, not derived from the name.
 */
public class Constants {
    public static final String WALK_BANNER = "优米走路_首页";
    public static final String MY_BANNER = "优米走路_我的";
    public static final String ACTIVITY_BANNER = "优米走路_活动";
    public static final String SHU_NONGCHANG_BANNER = "优米走路_活动_招财树、农场";
    public static final String SHU_NONGCHANG_DRAW = "优米走路_活动_招财树、农场";
    public static final String SHU_NONGCHANG_XINXILIU = "优米走路_活动_招财树、农场";
    public static final String STEP_XINXILIU = "优米走路_步数领金币";
    public static final String TASK_XINXILIU = "优米走路_任务";
    public static final String GAOE_SUIJI_XINXILIU = "优米走路_高额、随机金币";
    public static final String GOLD_SIGN_XINXILIU = "优米走路_普通金币、每日签到";
    public static final String ACTIVITY_XINXILIU = "优米走路_活动";
    public static final String DAKA_JILI = "优米走路_早晚签到（补卡）";
    public static final String SIGN_DOUBLE_JILI = "优米走路_签到翻倍";
    public static final String MOTION_JILI = "优米走路_去运动";
    public static final String EAT_JILI = "优米走路_喝水打卡";
    public static final String FRAM_JILI = "优米走路_欢乐农场";
    public static final String STEPS_JILI = "优米走路_大礼包";
    public static final String TREE_JILI = "优米走路_招财树";
    public static final String GAOE_1_JILI = "优米走路_高额金币_1";
    public static final String GAOE_2_JILI = "优米走路_高额金币_2";
    public static final String SUIJI_1_JILI = "优米走路_随机金币_1";
    public static final String SUIJI_2_JILI = "优米走路_随机金币_2";
    public static final String KANSHIPIN_1_JILI = "优米走路_看视频领金币_1";
    public static final String KANSHIPIN_2_JILI = "优米走路_看视频领金币_2";
    public static final String KANSHIPIN_3_JILI = "优米走路_看视频领金币_3";
    public static final String TIXIAN_JILI = "优米走路_新手领金币（新手任务、绑定微信、3毛提现、1块提现、3块）";
    public static final String TASK_1_JILI = "优米走路_任务_1";
    public static final String TASK_2_JILI = "优米走路_任务_2";
    public static final String TASK_3_JILI = "优米走路_任务_3";
    public static final String BUSHUDUIHUAN_JILI = "优米走路_步数奖励_激励视频";
    /**
     * From here to the end, every value is a slot identifier rather than a label.
     */
    public static final String MY_CODE_BANNER = "YOUR_MY_BANNER_CODE_ID";
    public static final String SHU_NONGCHANG_CODE_DRAW = "YOUR_SHU_NONGCHANG_DRAW_CODE_ID";
    public static final String WALK_CODE_BANNER = "YOUR_WALK_BANNER_CODE_ID";
    public static final String ACTIVITY_CODE_BANNER = "YOUR_ACTIVITY_BANNER_CODE_ID";
    public static final String SHU_NONGCHANG_CODE_BANNER = "YOUR_SHU_NONGCHANG_BANNER_CODE_ID";
    public static final String SHU_NONGCHANG_CODE = "YOUR_SHU_NONGCHANG_CODE_ID";
    public static final String STEP_CODE = "YOUR_STEP_CODE_ID";
    public static final String ACTIVITY_CODE = "YOUR_ACTIVITY_CODE_ID";
    public static final String TASK_CODE = "YOUR_TASK_CODE_ID";
    public static final String DAKA_CODE_JILI = "YOUR_DAKA_JILI_CODE_ID";
    public static final String SIGN_DOUBLE_CODE_JILI = "YOUR_SIGN_DOUBLE_JILI_CODE_ID";
    public static final String MOTION_CODE_JILI = "YOUR_MOTION_JILI_CODE_ID";
    public static final String EAT_CODE_JILI = "YOUR_EAT_JILI_CODE_ID";
    public static final String FRAM_CODE_JILI = "YOUR_FRAM_JILI_CODE_ID";
    public static final String STEPS_CODE_JILI = "YOUR_STEPS_JILI_CODE_ID";
    public static final String TREE_CODE_JILI = "YOUR_TREE_JILI_CODE_ID";
    public static final String GAOE_CODE_1_JILI = "YOUR_GAOE_1_JILI_CODE_ID";
    public static final String GAOE_CODE_2_JILI = "YOUR_GAOE_2_JILI_CODE_ID";
    public static final String SUIJI_CODE_1_JILI = "YOUR_SUIJI_1_JILI_CODE_ID";
    public static final String SUIJI_CODE_2_JILI = "YOUR_SUIJI_2_JILI_CODE_ID";
    public static final String KANSHIPIN_CODE_1_JILI = "YOUR_KANSHIPIN_1_JILI_CODE_ID";
    public static final String KANSHIPIN_CODE_2_JILI = "YOUR_KANSHIPIN_2_JILI_CODE_ID";
    public static final String KANSHIPIN_CODE_3_JILI = "YOUR_KANSHIPIN_3_JILI_CODE_ID";
    public static final String TASK_CODE_1_JILI = "YOUR_TASK_1_JILI_CODE_ID";
    public static final String TASK_CODE_2_JILI = "YOUR_TASK_2_JILI_CODE_ID";
    public static final String TASK_CODE_3_JILI = "YOUR_TASK_3_JILI_CODE_ID";
    public static final String TIXIAN_CODE_JILI = "YOUR_TIXIAN_JILI_CODE_ID";
    public static final String BUSHUDUIHUAN_CODE_JILI = "YOUR_BUSHUDUIHUAN_JILI_CODE_ID";
    public static final String GAOE_SUIJI_CODE = "YOUR_GAOE_SUIJI_CODE_ID";
    public static final String GOLD_SIGN_CODE = "YOUR_GOLD_SIGN_CODE_ID";
}
