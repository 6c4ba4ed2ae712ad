package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.encrypt.PatientDetailbean;
import com.jalmetor.chinesemedical.new_second.newActivity.EditSoul_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SoulTwo_Activity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen for one case record. Every click is routed through a single handler that opens the
 * editor for a prescription slot, opens the matching "add" screen, deletes a slot, or shows or
 * hides the add-prescription panel (rlBg and lyBg).
 */
public class PatientDetail_Activity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ah_bz)
    TextView ahBz;
    @BindView(R.id.cf_zf)
    TextView cfZf;
    @BindView(R.id.cf_lz)
    TextView cfLz;
    @BindView(R.id.cf_bz)
    TextView cfBz;
    @BindView(R.id.qt_yf)
    TextView qtYf;
    @BindView(R.id.qt_fy)
    TextView qtFy;
    @BindView(R.id.qt_bz)
    TextView qtBz;
    @BindView(R.id.zy_yf)
    TextView zyYf;
    @BindView(R.id.zy_fs)
    TextView zyFs;
    @BindView(R.id.zy_fy)
    TextView zyFy;
    @BindView(R.id.zy_bz)
    TextView zyBz;
    @BindView(R.id.tv_fk)
    TextView tvFk;
    @BindView(R.id.zh_yf)
    TextView zhYf;
    @BindView(R.id.ah_bz2)
    TextView ahBz2;
    @BindView(R.id.cf_zf2)
    TextView cfZf2;
    @BindView(R.id.cf_lz2)
    TextView cfLz2;
    @BindView(R.id.cf_bz2)
    TextView cfBz2;
    @BindView(R.id.qt_yf2)
    TextView qtYf2;
    @BindView(R.id.qt_fy2)
    TextView qtFy2;
    @BindView(R.id.qt_bz2)
    TextView qtBz2;
    @BindView(R.id.zy_yf2)
    TextView zyYf2;
    @BindView(R.id.zy_fs2)
    TextView zyFs2;
    @BindView(R.id.zy_fy2)
    TextView zyFy2;
    @BindView(R.id.zy_bz2)
    TextView zyBz2;
    @BindView(R.id.zh_yf2)
    TextView zhYf2;
    @BindView(R.id.zh_yf3)
    TextView zhYf3;
    @BindView(R.id.ah_bz3)
    TextView ahBz3;
    @BindView(R.id.cf_zf3)
    TextView cfZf3;
    @BindView(R.id.cf_lz3)
    TextView cfLz3;
    @BindView(R.id.cf_bz3)
    TextView cfBz3;
    @BindView(R.id.qt_yf3)
    TextView qtYf3;
    @BindView(R.id.qt_fy3)
    TextView qtFy3;
    @BindView(R.id.qt_bz3)
    TextView qtBz3;
    @BindView(R.id.zy_yf3)
    TextView zyYf3;
    @BindView(R.id.zy_fs3)
    TextView zyFs3;
    @BindView(R.id.zy_fy3)
    TextView zyFy3;
    @BindView(R.id.zy_bz3)
    TextView zyBz3;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;

    @BindView(R.id.tv_mai)
    TextView tvMai;
    @BindView(R.id.tv_texttime)
    TextView tvTexttime;
    @BindView(R.id.tv_bei)
    TextView tvBei;
    @BindView(R.id.tv_zhu)
    TextView tvZhu;

    private Context mContext;
    private Intent intent;
    private String id = "";//病历id
    /**
     * The add buttons compare one, two and four with "3" and then pass them to Integer.parseInt,
     * so when those buttons are pressed each must hold a plain decimal count.
     */
    private String one = "";//针灸方数量
    private String two = "";//中药方数量
    private String four = "";//艾灸数量
    private String mai1 = "";//脉象1
    private String mai2 = "";//脉象2
    private String mai3 = "";//脉象3
    /**
     * Read by position only: img1..img9 pass indexes 0..8 of arraylist, and img11..img99 pass
     * indexes 0..8 of arraylist2.
     */
    ArrayList<String> arraylist = new ArrayList<>();
    ArrayList<String> arraylist2 = new ArrayList<>();
    private List<String> stringlist = new ArrayList<>();//症状list
    private List<String> piclist = new ArrayList<>();//图片id
    private List<String> pic_list = new ArrayList<>();//图片
    private List<String> piclist2 = new ArrayList<>();//复诊图片id
    private List<String> pic_list2 = new ArrayList<>();//复诊图片
    private String liao = "";//疗效id
    private String start = "";//疗效内容
    private String patientname = "";//名字
    /**
     * namename, numnum and unitlist are parallel lists, so index i in each describes the same
     * method item. They are shared by every edit branch and refilled on each click.
     */
    private List<String> namename = new ArrayList<>();
    private List<String> numnum = new ArrayList<>();
    private List<String> unitlist = new ArrayList<>();//单位
    /**
     * Count of "other" prescriptions as text. Only "", "1", "2" and "3" lead anywhere in
     * btn_three.
     */
    private String qtcf = "";
    private PatientDetailbean user;

    /**
     * Every id in this list must have a case below, and every case below needs its id in this
     * list, or the click never arrives. Any branch that reads user needs it to be set before the
     * click.
     */
    @OnClick({R.id.img_back, R.id.tv_save, R.id.tv_bianji, R.id.img_ah, R.id.btn_one, R.id.img_cf, R.id.img_qt, R.id.img_zy, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.img_close, R.id.tv_delete, 2131231275, 2131231544, R.id.tv_tj_lx, R.id.btn_new, R.id.img_ah2, R.id.img_ah3, R.id.img_cf2, R.id.img_cf3, R.id.img_zy2, R.id.img_zy3, R.id.img_qt2, R.id.img_qt3, R.id.tv_deletetwo, R.id.tv_deletethree, R.id.tv_deletefour, R.id.tv_deletefive, R.id.tv_deletesix, R.id.tv_deleteseven, R.id.tv_deleteeight, R.id.tv_deletenine, R.id.tv_deleteten, R.id.tv_deleteeleven, R.id.tv_deletetwelve, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.img7, R.id.img8, R.id.img9, R.id.img11, R.id.img22, R.id.img33, R.id.img44, R.id.img55, R.id.img66, R.id.img77, R.id.img88, R.id.img99, R.id.tv_tjcf})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_back:
                // The ACC event is posted first, while this screen is still open, and then the
                // screen closes.
                EventBus.getDefault().post(MessageEvent.ACC);
                onBackPressed();
                break;
            case R.id.tv_save:
                sharedPopupWindow();
                break;
            // Image buttons map to fixed indexes, so index = button number - 1 (img4 gives 3).
            // That index must be below the list's size when setpic reads it.
            case R.id.img1:
                setpic(arraylist,0);
                break;
            case R.id.img2:
                setpic(arraylist,1);
                break;
            case R.id.img3:
                setpic(arraylist,2);
                break;
            case R.id.img4:
                setpic(arraylist,3);
                break;
            case R.id.img5:
                setpic(arraylist,4);
                break;
            case R.id.img6:
                setpic(arraylist,5);
                break;
            case R.id.img7:
                setpic(arraylist,6);
                break;
            case R.id.img8:
                setpic(arraylist,7);
                break;
            case R.id.img9:
                setpic(arraylist,8);
                break;
            // The second row maps the same way onto arraylist2: img55 gives index 4.
            case R.id.img11:
                setpic(arraylist2,0);
                break;
            case R.id.img22:
                setpic(arraylist2,1);
                break;
            case R.id.img33:
                setpic(arraylist2,2);
                break;
            case R.id.img44:
                setpic(arraylist2,3);
                break;
            case R.id.img55:
                setpic(arraylist2,4);
                break;
            case R.id.img66:
                setpic(arraylist2,5);
                break;
            case R.id.img77:
                setpic(arraylist2,6);
                break;
            case R.id.img88:
                setpic(arraylist2,7);
                break;
            case R.id.img99:
                setpic(arraylist2,8);
                break;
            case R.id.tv_bianji:
                // Edits the record itself rather than a prescription. "type" is "2" here, as it is
                // for btn_three's Other_Activity.
                intent = new Intent(mContext, Diagnosistwo_Activity.class);
                intent.putExtra("type", "2");
                intent.putExtra("time", tvTexttime.getText().toString());
                intent.putExtra("mai1", mai1);
                intent.putExtra("mai2", mai2);
                intent.putExtra("mai3", mai3);
                intent.putExtra("bei", tvBei.getText().toString());
                intent.putExtra("zhusu", tvZhu.getText().toString());
                intent.putExtra("piclist", (Serializable) piclist);
                intent.putExtra("pic_list", (Serializable) pic_list);
                intent.putExtra("list", (Serializable) stringlist);
                // The id comes from the loaded bean, not from the id field. btn_three and tv_tj_lx
                // send the field instead.
                intent.putExtra("id", user.getUser_patient_treatment_list().getUser_patient_treatment_id());
                intent.putExtra("time2", user.getUser_patient_treatment_list().getUser_patient_treatment_time2());
                startActivity(intent);
                jump();
                break;
            //编辑艾灸处方
            case R.id.img_ah:
                // The lists are reused between clicks. Without clearing, a second edit would send
                // the items from the earlier prescription followed by the new ones.
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                intent = new Intent(mContext, EditSoul_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                // "title" carries the fixed slot label. "tittle" further down carries the
                // prescription's own method text. The receiver reads them as two separate keys.
                intent.putExtra("title", "艾灸处方一");
                intent.putExtra("zf", zhYf.getText().toString());
                intent.putExtra("bz", ahBz.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                // Slot one reads index 0, so list400 must hold at least one entry. The ah2 and ah3
                // branches need two and three entries.
                intent.putExtra("id", user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_id());
                // One pass fills all three lists from the same item, which keeps them the same
                // length. For example, three method items give three names, three nums and three
                // units.
                for (int i = 0; i < user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("tittle", user.getUser_patient_prescription_list400().get(0).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list400().get(0).getType());
                startActivity(intent);
                jump();
                break;
            //编辑针灸处方
            case R.id.img_cf:
                // Needle prescriptions send no units, so unitlist is left as it is and never put
                // in this intent.
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                }
                intent = new Intent(mContext, EditNeedle_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "针灸处方一");
                intent.putExtra("zf", cfZf.getText().toString());
                intent.putExtra("lz", cfLz.getText().toString());
                intent.putExtra("bz", cfBz.getText().toString());
                intent.putExtra("id", user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_method_v2().get(i).getNum());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("tittle", user.getUser_patient_prescription_list100().get(0).getPrescriptionMethod_v2());
                startActivity(intent);
                jump();
                break;
            //编辑其他处方
            case R.id.img_qt:
                // Other prescriptions carry no method lists: only the three text fields and the
                // prescription id from list300.
                intent = new Intent(mContext, EditOther_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "其他处方一");
                intent.putExtra("zf", qtYf.getText().toString());
                intent.putExtra("fy", qtFy.getText().toString());
                intent.putExtra("bz", qtBz.getText().toString());
                intent.putExtra("id", user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_id());
                startActivity(intent);
                jump();
                break;
            //编辑中药处方
            case R.id.img_zy:
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                // The herbal editor gets the same extras as the moxibustion one, plus separate
                // "yf", "fs" and "fy" texts in place of "zf".
                intent = new Intent(mContext, EditTcm_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "中药处方一");
                intent.putExtra("yf", zyYf.getText().toString());
                intent.putExtra("fs", zyFs.getText().toString());
                intent.putExtra("fy", zyFy.getText().toString());
                intent.putExtra("bz", zyBz.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                intent.putExtra("id", user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("tittle", user.getUser_patient_prescription_list200().get(0).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list200().get(0).getType());
                startActivity(intent);
                jump();
                break;
            //编辑艾灸方二
            case R.id.img_ah2:
                // Same as img_ah, but for index 1 of list400 and the second-row views (zhYf2 and
                // ahBz2).
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                intent = new Intent(mContext, EditSoul_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "艾灸处方二");
                intent.putExtra("zf", zhYf2.getText().toString());
                intent.putExtra("bz", ahBz2.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                intent.putExtra("id", user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("tittle", user.getUser_patient_prescription_list400().get(1).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list400().get(1).getType());
                startActivity(intent);
                jump();
                break;
            //编辑艾灸方三
            case R.id.img_ah3:
                // Same as img_ah, but for index 2 of list400 and the third-row views.
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                intent = new Intent(mContext, EditSoul_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "艾灸处方三");
                intent.putExtra("zf", zhYf3.getText().toString());
                intent.putExtra("bz", ahBz3.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                intent.putExtra("id", user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("tittle", user.getUser_patient_prescription_list400().get(2).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list400().get(2).getType());
                startActivity(intent);
                jump();
                break;
            //编辑针灸方二
            case R.id.img_cf2:
                // Same as img_cf, but for index 1 of list100 and the cf*2 views.
                if (namename != null) {
                    namename.clear();
                    numnum.clear();
                }
                intent = new Intent(mContext, EditNeedle_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "针灸处方二");
                intent.putExtra("zf", cfZf2.getText().toString());
                intent.putExtra("lz", cfLz2.getText().toString());
                intent.putExtra("bz", cfBz2.getText().toString());
                intent.putExtra("id", user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_method_v2().get(i).getNum());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("tittle", user.getUser_patient_prescription_list100().get(1).getPrescriptionMethod_v2());
                startActivity(intent);
                jump();
                break;
            //编辑针灸方三
            case R.id.img_cf3:
                // Same as img_cf, but for index 2 of list100 and the cf*3 views.
                if (namename != null) {
                    namename.clear();
                    numnum.clear();
                }
                intent = new Intent(mContext, EditNeedle_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "针灸处方三");
                intent.putExtra("zf", cfZf3.getText().toString());
                intent.putExtra("lz", cfLz3.getText().toString());
                intent.putExtra("bz", cfBz3.getText().toString());
                intent.putExtra("id", user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_method_v2().get(i).getNum());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("tittle", user.getUser_patient_prescription_list100().get(2).getPrescriptionMethod_v2());
                startActivity(intent);
                jump();
                break;
            //编辑中药方二
            case R.id.img_zy2:
                // Same as img_zy, but for index 1 of list200 and the zy*2 views.
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                intent = new Intent(mContext, EditTcm_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "中药处方二");
                intent.putExtra("yf", zyYf2.getText().toString());
                intent.putExtra("fs", zyFs2.getText().toString());
                intent.putExtra("fy", zyFy2.getText().toString());
                intent.putExtra("bz", zyBz2.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                intent.putExtra("id", user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("tittle", user.getUser_patient_prescription_list200().get(1).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list200().get(1).getType());
                startActivity(intent);
                jump();
                break;
            //编辑中药方三
            case R.id.img_zy3:
                // Same as img_zy, but for index 2 of list200 and the zy*3 views.
                if (namename != null){
                    namename.clear();
                    numnum.clear();
                    unitlist.clear();
                }
                intent = new Intent(mContext, EditTcm_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "中药处方三");
                intent.putExtra("yf", zyYf3.getText().toString());
                intent.putExtra("fs", zyFs3.getText().toString());
                intent.putExtra("fy", zyFy3.getText().toString());
                intent.putExtra("bz", zyBz3.getText().toString());
                intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                intent.putExtra("id", user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_id());
                for (int i = 0; i < user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_method_v2().size(); i++) {
                    namename.add(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_method_v2().get(i).getName());
                    numnum.add(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_method_v2().get(i).getNum());
                    unitlist.add(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_method_v2().get(i).getUnit());
                }
                intent.putExtra("namename", (Serializable) namename);
                intent.putExtra("numnum", (Serializable) numnum);
                intent.putExtra("unitlist", (Serializable) unitlist);
                intent.putExtra("tittle", user.getUser_patient_prescription_list200().get(2).getPrescriptionMethod_v2());
                intent.putExtra("type", user.getUser_patient_prescription_list200().get(2).getType());
                startActivity(intent);
                jump();
                break;
            //编辑其他方二
            case R.id.img_qt2:
                // Same as img_qt, but for index 1 of list300 and the qt*2 views.
                intent = new Intent(mContext, EditOther_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "其他处方二");
                intent.putExtra("zf", qtYf2.getText().toString());
                intent.putExtra("fy", qtFy2.getText().toString());
                intent.putExtra("bz", qtBz2.getText().toString());
                intent.putExtra("id", user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_id());
                startActivity(intent);
                jump();
                break;
            //编辑其他方三
            case R.id.img_qt3:
                // Same as img_qt, but for index 2 of list300 and the qt*3 views.
                intent = new Intent(mContext, EditOther_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("title", "其他处方三");
                intent.putExtra("zf", qtYf3.getText().toString());
                intent.putExtra("fy", qtFy3.getText().toString());
                intent.putExtra("bz", qtBz3.getText().toString());
                intent.putExtra("id", user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_id());
                startActivity(intent);
                jump();
                break;
            //针灸处方
            case R.id.btn_one:
                // The cap is checked by comparing the text with "3". When it is reached only a
                // toast shows, and the panel stays open so another type can still be picked.
                if (one.equals("3")){
                    showToast("最多只能添加3条针药处方");
                }else {
                    String oone = "";
                    intent = new Intent(mContext, Needletwo_Activity.class);
                    intent.putExtra("time", tvTime.getText().toString());
                    intent.putExtra("num", tvText.getText().toString());
                    intent.putExtra("text", tvTittle.getText().toString());
                    intent.putExtra("id", user.getUser_patient_treatment_list().getUser_patient_treatment_id());
                    intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                    intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());

                    // The count of existing prescriptions picks the number of the new one. "0"
                    // gives 一, "1" gives 二, "2" gives 三. Any other value leaves the suffix empty.
                    if (Integer.parseInt(one) == 1) {
                        oone = "二";
                    } else if (Integer.parseInt(one) == 2) {
                        oone = "三";
                    } else if (Integer.parseInt(one) == 0) {
                        oone = "一";
                    }
                    // For example, one = "1" gives the title "针灸处方二".
                    intent.putExtra("tittle", "针灸处方" + oone);
                    startActivity(intent);
                    jump();
                    // The panel is hidden only after a launch, so returning to this screen does
                    // not show it again.
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }
                break;
            //中药处方
            case R.id.btn_two:
                // The same cap and numbering rules as btn_one apply, using two.
                if (two.equals("3")){
                    showToast("最多只能添加3条中药处方");
                }else{
                    String ttwo = "";
                    intent = new Intent(mContext, Tcmtwo_Activity.class);
                    intent.putExtra("time", tvTime.getText().toString());
                    intent.putExtra("num", tvText.getText().toString());
                    intent.putExtra("text", tvTittle.getText().toString());
                    intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                    intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                    intent.putExtra("id", user.getUser_patient_treatment_list().getUser_patient_treatment_id());
                    // two = "2" gives "中药处方三".
                    if (Integer.parseInt(two) == 1) {
                        ttwo = "二";
                    } else if (Integer.parseInt(two) == 2) {
                        ttwo = "三";
                    } else if (Integer.parseInt(two) == 0) {
                        ttwo = "一";
                    }
                    intent.putExtra("tittle", "中药处方" + ttwo);
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }
                break;
            //其他处方
            case R.id.btn_three:
                // Unlike the other add buttons, this branch reads qtcf with no parsing. "" gives
                // 一, "1" gives 二 and "2" gives 三.
                intent = new Intent(mContext, Other_Activity.class);
                //列出用户已经有的处方，新的处方加1
                if (qtcf.equals("")){
                    intent.putExtra("tittle", "其他处方一");
                    // This branch takes its time from tvTexttime, its text from tvMai, and the mai
                    // values and id from fields, and sends an empty "num". The other add buttons
                    // read tvTime, tvTittle and tvText instead.
                    intent.putExtra("time", tvTexttime.getText().toString());
                    intent.putExtra("num", "");
                    intent.putExtra("text", tvMai.getText().toString());
                    intent.putExtra("mai2", mai2);
                    intent.putExtra("mai3", mai3);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", id);
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }else if (qtcf.equals("1")){
                    intent.putExtra("tittle", "其他处方二");
                    intent.putExtra("time", tvTexttime.getText().toString());
                    intent.putExtra("num", "");
                    intent.putExtra("text", tvMai.getText().toString());
                    intent.putExtra("mai2", mai2);
                    intent.putExtra("mai3", mai3);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", id);
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }else if (qtcf.equals("2")){
                    intent.putExtra("tittle", "其他处方三");
                    intent.putExtra("time", tvTexttime.getText().toString());
                    intent.putExtra("num", "");
                    intent.putExtra("text", tvMai.getText().toString());
                    intent.putExtra("mai2", mai2);
                    intent.putExtra("mai3", mai3);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", id);
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }else if (qtcf.equals("3")){
                    showToast("最多只能添加3条其他处方");
                }
                break;
            // The same cap and numbering rules as btn_one apply, using four and opening
            // SoulTwo_Activity.
            case R.id.btn_four:
                if (four.equals("3")){
                    showToast("最多只能添加3条艾灸处方");
                }else{
                    String ofour = "";
                    intent = new Intent(mContext, SoulTwo_Activity.class);
                    intent.putExtra("time", tvTime.getText().toString());
                    intent.putExtra("num", tvText.getText().toString());
                    intent.putExtra("text", tvTittle.getText().toString());
                    intent.putExtra("id", user.getUser_patient_treatment_list().getUser_patient_treatment_id());
                    intent.putExtra("mai2", user.getUser_patient_treatment_list().getUser_patient_treatment_mai2());
                    intent.putExtra("mai3", user.getUser_patient_treatment_list().getUser_patient_treatment_mai3());
                    if (Integer.parseInt(four) == 1) {
                        ofour = "二";
                    } else if (Integer.parseInt(four) == 2) {
                        ofour = "三";
                    } else if (Integer.parseInt(four) == 0) {
                        ofour = "一";
                    }
                    intent.putExtra("tittle", "艾灸处方" + ofour);
                    startActivity(intent);
                    jump();
                    rlBg.setVisibility(View.GONE);
                    lyBg.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_new:
                intent = new Intent(mContext, AddCaserecord_Activity.class);
                // A new record is keyed by the patient id from the loaded bean. The name comes
                // from patientname.
                intent.putExtra("uid", user.getUser_patient_treatment_list().getUser_patient_treatment_patientID());
                intent.putExtra("people", patientname);
                startActivity(intent);
                jump();
                break;
            //关闭
            case R.id.img_close:
                // Only hides the panel and changes no data.
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
            //删除二
            case R.id.tv_deletetwo:
                // Delete codes run 1..12 in the order list100, list200, list300, list400, three
                // slots each, so code = group × 3 + index + 1. For example, list100 index 1 gives
                // 0 × 3 + 1 + 1 = 2, and list300 index 1 gives 2 × 3 + 1 + 1 = 8.
                deletedata(user.getUser_patient_prescription_list100().get(1).getUser_patient_prescription_id(), 2);
                break;
            //删除三
            case R.id.tv_deletethree:
                deletedata(user.getUser_patient_prescription_list100().get(2).getUser_patient_prescription_id(), 3);
                break;
            //删除四
            case R.id.tv_deletefour:
                // list200 is group 1, so index 0 gives 1 × 3 + 0 + 1 = 4.
                deletedata(user.getUser_patient_prescription_list200().get(0).getUser_patient_prescription_id(), 4);
                break;
            //删除五
            case R.id.tv_deletefive:
                deletedata(user.getUser_patient_prescription_list200().get(1).getUser_patient_prescription_id(), 5);
                break;
            //删除六
            case R.id.tv_deletesix:
                deletedata(user.getUser_patient_prescription_list200().get(2).getUser_patient_prescription_id(), 6);
                break;
            //删除七
            case R.id.tv_deleteseven:
                // list300 is group 2, so index 0 gives 7.
                deletedata(user.getUser_patient_prescription_list300().get(0).getUser_patient_prescription_id(), 7);
                break;
            //删除八
            case R.id.tv_deleteeight:
                deletedata(user.getUser_patient_prescription_list300().get(1).getUser_patient_prescription_id(), 8);
                break;
            //删除九
            case R.id.tv_deletenine:
                deletedata(user.getUser_patient_prescription_list300().get(2).getUser_patient_prescription_id(), 9);
                break;
            //删除十
            case R.id.tv_deleteten:
                // list400 is group 3, so index 0 gives 10 and index 2 gives 12.
                deletedata(user.getUser_patient_prescription_list400().get(0).getUser_patient_prescription_id(), 10);
                break;
            //删除十一
            case R.id.tv_deleteeleven:
                deletedata(user.getUser_patient_prescription_list400().get(1).getUser_patient_prescription_id(), 11);
                break;
            //删除十二
            case R.id.tv_deletetwelve:
                deletedata(user.getUser_patient_prescription_list400().get(2).getUser_patient_prescription_id(), 12);
                break;
            //删除一
            case R.id.tv_delete:
                // Slot one of list100 is handled last, but it still uses code 1 (0 × 3 + 0 + 1).
                deletedata(user.getUser_patient_prescription_list100().get(0).getUser_patient_prescription_id(), 1);
                break;
            case R.id.tv_tjcf:
                // Opens the add-prescription panel. img_close and each successful add branch hide
                // both views again.
                rlBg.setVisibility(View.VISIBLE);
                lyBg.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_tj_lx:
                // Opens the efficacy record using the follow-up data: liao goes out as "rid" and
                // start as "start".
                intent = new Intent(mContext, Recordtwo_Activity.class);
                intent.putExtra("time", tvTime.getText().toString());
                intent.putExtra("num", tvText.getText().toString());
                intent.putExtra("text", tvTittle.getText().toString());
                intent.putExtra("tvFk", tvFk.getText().toString());
                intent.putExtra("start", start);
                intent.putExtra("rid", liao);
                intent.putExtra("id", id);
                // The follow-up picture ids go under "piclist" and the follow-up pictures under
                // "pic_list2". The receiver must use these exact keys.
                intent.putExtra("piclist", (Serializable) piclist2);
                intent.putExtra("pic_list2", (Serializable) pic_list2);
                startActivity(intent);
                jump();
                break;
        }
    }

}
