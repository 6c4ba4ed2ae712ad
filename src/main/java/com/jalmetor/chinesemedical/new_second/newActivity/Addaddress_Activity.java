/*
 * An activity form that creates a new delivery address or edits an existing one. If a "list" extra
 * is present, the entry at index "pos" fills the form, and its "id" makes saving send an update
 * instead of a create. In both modes it fetches the province, city and district tree and flattens
 * it into parallel name and id lists that share picker indexes. It then builds a three-column
 * picker whose choice sets province_id, city_id and districts_id. Saving runs the field checks,
 * posts either request, and finishes on success.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newbean.AddressBean;
import com.jalmetor.chinesemedical.new_second.newbean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Addaddress_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    private Context mContext;
    private Intent intent;
    /**
     * Only filled in edit mode, and only the entry at pos is read from it.
     */
    List<AddressBean.ListBean> list = new ArrayList<>();
    @BindView(R.id.img_mr)
    ImageView imgMr;
    @BindView(R.id.ly_mr)
    LinearLayout lyMr;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Sent as "200" when true and "100" when false; in edit mode it starts from the entry's
     * address type.
     */
    boolean is_default=false;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_city)
    EditText etCity;
    ProvinceBean bean;
    /*省*/
    private ArrayList<String> provinceList = new ArrayList<String>();
    /**
     * Runs parallel to provinceList, so the same index gives a province's name in one list and its
     * id in the other.
     */
    private ArrayList<String> provinceid = new ArrayList<String>();
    /*市*/
    private ArrayList<ArrayList<String>> cityList = new ArrayList<ArrayList<String>>();
    /**
     * cityListid[i][j] is the id of the city named at cityList[i][j].
     */
    ArrayList<ArrayList<String>> cityListid = new ArrayList<ArrayList<String>>();
    /*区*/
    private ArrayList<ArrayList<ArrayList<String>>> districtList = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * districtListid[i][j][k] is the id of the district named at districtList[i][j][k].
     */
    private ArrayList<ArrayList<ArrayList<String>>> districtListid = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Scratch lists that parseJson replaces with new instances for each province or city. The
     * nested lists keep references to them, so they must be reassigned, not cleared.
     */
    ArrayList<String> cities;
    ArrayList<ArrayList<String>> districts;
    ArrayList<String> district;
    ArrayList<String> citiesid;
    ArrayList<ArrayList<String>> districtsid;
    ArrayList<String> districtid;
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Stays null until parseJson calls showdialog, which is why the city click checks it.
     */
    OptionsPickerView payOption;
    /**
     * These stay empty until the picker sets them or edit mode copies them from the entry; saving
     * is refused while province_id is empty.
     */
    String province_id="";
    String city_id="";
    String districts_id="";
    /**
     * A non-empty id means edit mode, and the save click picks editAddress over addAddress on this
     * alone.
     */
    String id="";
    int pos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addaddress_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        // Edit mode needs "list", "id" and "pos" together. pos arrives as a string, so a missing
        // or non-numeric value makes Integer.valueOf throw.
        if(getIntent().getSerializableExtra("list")!=null){
            id=getIntent().getStringExtra("id");
            list= (List<AddressBean.ListBean>) getIntent().getSerializableExtra("list");
            pos=Integer.valueOf(getIntent().getStringExtra("pos"));
            // Copying the stored ids means that saving without reopening the picker keeps the
            // existing region.
            province_id=list.get(pos).getAddress_provinceID();
            city_id=list.get(pos).getAddress_cityID();
            districts_id=list.get(pos).getAddress_areaID();
            tvCity.setText(list.get(pos).getAddress_province()+"、"+list.get(pos).getAddress_city()+"、"+list.get(pos).getAddress_area());
            etCity.setText(list.get(pos).getContact_address());
            etName.setText(list.get(pos).getContact_name());
            etPhone.setText(list.get(pos).getContact_tel());
            if(list.get(pos).getAddress_type().equals("200")){
                is_default=true;
                imgMr.setImageResource(R.drawable.ic_select);
            }else {
                is_default=false;
                imgMr.setImageResource(R.drawable.ic_unselect);
            }
            tittle.setText("修改地址");
        }
        // The region tree loads in both modes; each of the three callbacks stops the loading
        // indicator.
        showLoading();
        getAddress();
    }

    private void getAddress() {
        JsonParams params=new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        JalmetorClient.doPost("v2_province",params,new JalmetorCallback(){
            @Override
            public void success(String response) {
                bean = JSON.parseObject(response, ProvinceBean.class);
                // The parsed list is turned back into a JSON string so parseJson can walk it with
                // org.json.
                String citystring="" + JSON.toJSON(bean.getList());
                parseJson(citystring);
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                // A session-level reply resets the saved login flag, token, user id and head URL.
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }

    /**
     * The create request uses the short keys province, city, area, address, name, tel and type.
     * The update request sends the same values under address_-prefixed and contact_-prefixed keys.
     */
    private void addAddress() {
        showLoading();
        JsonParams params=new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("province",province_id);
        params.put("city",city_id);
        params.put("area",districts_id);
        params.put("address",etCity.getText().toString());
        params.put("name",etName.getText().toString());
        params.put("tel",etPhone.getText().toString());
        params.put("type",is_default?"200":"100");
        JalmetorClient.doPost("v2_add_address",params,new JalmetorCallback(){
            @Override
            public void success(String response) {

                showToast("添加地址成功");
                stopLoading();
                // Finishing returns to the address list, whose onResume fetches the list again.
                finish();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                showToast(response);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
                stopLoading();
            }
        });
    }
    /**
     * Same fields as addAddress, plus address_id set to the id taken from the launching intent.
     */
    private void editAddress() {
        showLoading();
        JsonParams params=new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("address_id",id);
        params.put("address_province",province_id);
        params.put("address_city",city_id);
        params.put("address_area",districts_id);
        params.put("contact_address",etCity.getText().toString());
        params.put("contact_name",etName.getText().toString());
        params.put("contact_tel",etPhone.getText().toString());
        params.put("address_type",is_default?"200":"100");
        JalmetorClient.doPost("v2_update_address",params,new JalmetorCallback(){
            @Override
            public void success(String response) {
                showToast("修改地址成功");
                stopLoading();
                finish();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                showToast(response);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
                stopLoading();
            }
        });
    }

    private void showdialog(){
        payOption=new OptionsPickerView(mContext);
        payOption.setPicker(provinceList, cityList, districtList, true);
        payOption.setTitle("");
        payOption.setCyclic(false);
        // The picker always opens on the first province, city and district, even in edit mode.
        payOption.setSelectOptions(0, 0, 0);
        payOption
                .setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        tvCity.setText(provinceList.get(options1)
                                + "、" + cityList.get(options1).get(option2) + "、" + districtList
                                .get(options1).get(option2).get(options3));
                        Logger.d(provinceid.get(options1)
                                + "、" + cityListid.get(options1).get(option2) + "、" + districtListid
                                .get(options1).get(option2).get(options3));
                        province_id=provinceid.get(options1);
                        city_id=cityListid.get(options1).get(option2);
                        districts_id=districtListid
                                .get(options1).get(option2).get(options3);
                        payOption.dismiss();
                    }
                });
    }

    /**
     * Expects an array of provinces, each with "value", "id" and a "childs" array of cities of the
     * same shape, whose "childs" hold districts. getString throws on a missing province field,
     * while the city and district fields use optString. showdialog runs after the try block, so
     * the picker is built on both paths.
     */
    public void parseJson(String json){
        try {
            JSONArray mainEntity=new JSONArray(json);

            for(int i=0;i<mainEntity.length();i++){
                JSONObject obj= mainEntity.optJSONObject(i);
                String province=obj.getString("value");
                provinceList.add(province);//每一个省加入到provinceList集合中
                provinceid.add(obj.getString("id"));
                JSONArray subMainEntity=obj.optJSONArray("childs");
                cities=new ArrayList<String>();
                districts=new ArrayList<ArrayList<String>>();
                citiesid=new ArrayList<String>();
                districtsid=new ArrayList<ArrayList<String>>();
                // Each city gets new district lists, so district names from one city never appear
                // under another.
                for(int j=0;j<subMainEntity.length();j++){
                    JSONObject subObj=subMainEntity.optJSONObject(j);
                    String city=subObj.optString("value");
                    cities.add(city);
                    citiesid.add(subObj.optString("id"));
                    district=new ArrayList<String>();
                    districtid=new ArrayList<String>();
                    JSONArray subSubMainEntity=subObj.optJSONArray("childs");
                    for(int k=0;k<subSubMainEntity.length();k++){
                        JSONObject subSubObj=subSubMainEntity.optJSONObject(k);
                        district.add(subSubObj.optString("value"));
                        districtid.add(subSubObj.optString("id"));
                    }

                    districts.add(district);
                    districtsid.add(districtid);
                }
                // The province's nested lists are added only after all its cities are parsed, so
                // index i matches provinceList in all six lists.
                districtList.add( districts);
                districtListid.add(districtsid);
                cityList.add(cities);
                cityListid.add(citiesid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showdialog();
    }


    @OnClick({R.id.img_back, R.id.ly_mr, R.id.tv_save,R.id.tv_city})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Tapping the row flips the default flag and swaps the checkbox image to match.
            case R.id.ly_mr:
                if (is_default) {
                    imgMr.setImageResource(R.drawable.ic_unselect);
                    is_default = false;
                } else {
                    imgMr.setImageResource(R.drawable.ic_select);
                    is_default = true;
                }
                break;
            case R.id.tv_city:
                Utils.hideInput(mContext);
                // the picker only exists once the region list has loaded
                if (payOption != null) {
                    payOption.show();
                }
                break;
            // Checks run in order: region chosen, detail address, name, phone not empty, then
            // phone exactly 11 characters. The first failure shows a toast and breaks, so a
            // 10-digit phone passes the empty check but stops at the length check.
            case R.id.tv_save:
                if(province_id.length()==0){
                    showToast("请选择省、市、区");
                    break;
                }
                if(etCity.getText().toString().length()==0){
                    showToast("详细地址不能为空");
                    break;
                }
                if(etName.getText().toString().length()==0){
                    showToast("收货人姓名不能为空");
                    break;
                }
                if(etPhone.getText().toString().length()==0){
                    showToast("手机号码不能为空");
                    break;
                }
                if(etPhone.getText().toString().length()!=11){
                    showToast("请填写11位手机号");
                    break;
                }
                // A non-empty id sends the update request; otherwise a new address is created.
                if(id.length()>0){
                    editAddress();
                }else {
                    addAddress();
                }
                break;
        }
    }
}
