/*
 * Shows a hospital's profile screen: it reads the hospital id from the launching intent, posts it
 * to the hospital endpoint, parses the reply into a HospitalDet and fills the views with it.
 * onCreate binds every view through findViews before initData starts the request, because the
 * response callback calls setData, which writes into those view fields and reads the shared
 * hospital field. setStar turns three integer ratings into rows of five icons each. The back
 * button is the only click handled, and it closes the screen.
 */
package com.brariLin.homePage.hospitalFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.homePage.model.HospitalDet;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HospitalHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hospital id taken from the launching intent's "hid" extra and sent back as the "hid" request
     * parameter.
     */
    private String hId;

    /**
     * Client and params are created anew on each initData call.
     */
    private AsyncHttpClient client;
    private RequestParams params;

    /**
     * Stays null until a reply with result 1 is parsed; setData reads it only after that.
     */
    private HospitalDet hospital;
    private ImageView hospitalIcon;
    private TextView hospitalName;
    private ImageView renZheng;
    /**
     * Three rows of five rating icons; setStar shows a leading run of each row according to the
     * matching level.
     */
    private ImageView praise1, praise2, praise3, praise4, praise5;
    private ImageView popularity1, popularity2, popularity3, popularity4, popularity5;
    private ImageView active1, active2, active3, active4, active5;
    /**
     * Text fields filled by setData from the matching HospitalDet strings.
     */
    private TextView qualification, business, address, phone, introduce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain backBtn and every id looked up in findViews.
        setContentView(R.layout.activity_hospital_home2);

        findViewById(R.id.backBtn).setOnClickListener(this);

        // The launching intent must carry extras with a "hid" string; it is read before any
        // request is made.
        hId = getIntent().getExtras().getString("hid");

        // Views are bound before the request starts because the response callback writes straight
        // into these fields.
        findViews();
        initData();
    }

    /**
     * Runs once from onCreate; each call would build a new client and params and send another
     * request.
     */
    private void initData(){
        params = new RequestParams();
        client = new AsyncHttpClient();

        params.put("hid", hId);
        // Posts the hid to the hospital endpoint; the reply is handled asynchronously in the
        // handler below.
        client.post(this, MyURL.hospitalURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Logs the raw reply body to standard output, prefixed with a label.
                System.out.println("所有项目"+new String(responseBody));
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    // Only result 1 fills the screen; any other value leaves the views as the
                    // layout defined them and shows no message.
                    int result = jsonObject.getInt("result");
                    if (result == 1){
                        JSONObject hospitalDet = jsonObject.getJSONObject("hospital");
                        hospital = new HospitalDet(hospitalDet);
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any request failure shows a short toast and leaves the screen unfilled.
                Toast.makeText(HospitalHomeActivity.this,"创建失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds every view field used by setData and setStar, so it must run before setData.
     */
    private void findViews(){
        hospitalIcon = (ImageView) findViewById(R.id.user_icon);

        hospitalName = (TextView) findViewById(R.id.user_name);

        renZheng = (ImageView) findViewById(R.id.renzheng);

        praise1 = (ImageView) findViewById(R.id.praise1);
        praise2 = (ImageView) findViewById(R.id.praise2);
        praise3 = (ImageView) findViewById(R.id.praise3);
        praise4 = (ImageView) findViewById(R.id.praise4);
        praise5 = (ImageView) findViewById(R.id.praise5);

        popularity1 = (ImageView) findViewById(R.id.popularity1);
        popularity2 = (ImageView) findViewById(R.id.popularity2);
        popularity3 = (ImageView) findViewById(R.id.popularity3);
        popularity4 = (ImageView) findViewById(R.id.popularity4);
        popularity5 = (ImageView) findViewById(R.id.popularity5);

        active1 = (ImageView) findViewById(R.id.active1);
        active2 = (ImageView) findViewById(R.id.active2);
        active3 = (ImageView) findViewById(R.id.active3);
        active4 = (ImageView) findViewById(R.id.active4);
        active5 = (ImageView) findViewById(R.id.active5);

        qualification = (TextView) findViewById(R.id.qualification);
        business = (TextView) findViewById(R.id.business);
        address = (TextView) findViewById(R.id.address);
        phone = (TextView) findViewById(R.id.phone);
        introduce = (TextView) findViewById(R.id.introduce);
    }

    /**
     * Fills the screen from the parsed hospital; called only from the success path, after hospital
     * is set.
     */
    private void setData(){
        // Loads the avatar URL through the Universal Image Loader singleton, which must be
        // configured before this call.
        ImageLoader.getInstance().displayImage(hospital.avatarFile, hospitalIcon);
        hospitalName.setText(hospital.name);

        // Example: praise 4, popularity 2, active 0 shows four, two and one icons in the three
        // rows.
        setStar(hospital.praise, hospital.popularity, hospital.active);

        business.setText(hospital.business);
        qualification.setText(hospital.qualification);
        address.setText(hospital.address);
        phone.setText(hospital.phone);
        // A JSON null read with getString arrives as the text "null", so that text, an actual null
        // and an empty string all show "暂无" instead.
        if (hospital.introduce == null || hospital.introduce.equals("null") || hospital.introduce.equals("")){
            introduce.setText("暂无");
        }else{
            introduce.setText(hospital.introduce);
        }
    }

    @Override
    public void onClick(View v) {
        // Only backBtn is registered with this listener, and it closes the screen.
        switch (v.getId()){
            case R.id.backBtn:
                this.finish();
                break;
        }
    }

    /**
     * Maps each level from 0 to 5 onto five icons: level n shows the first n icons and hides the
     * rest, except level 0, which shows the first icon just as level 1 does. Hidden icons use
     * INVISIBLE, so they keep their space and the row width stays fixed. A level outside 0 to 5
     * matches no case and leaves that row as it was.
     */
    private void setStar(int praiseLevel, int popularityLevel, int activeLevel){
        switch (praiseLevel){
            case 0:
                praise1.setVisibility(View.VISIBLE);
                praise2.setVisibility(View.INVISIBLE);
                praise3.setVisibility(View.INVISIBLE);
                praise4.setVisibility(View.INVISIBLE);
                praise5.setVisibility(View.INVISIBLE);
                break;
            case 1:
                praise1.setVisibility(View.VISIBLE);
                praise2.setVisibility(View.INVISIBLE);
                praise3.setVisibility(View.INVISIBLE);
                praise4.setVisibility(View.INVISIBLE);
                praise5.setVisibility(View.INVISIBLE);
                break;
            case 2:
                praise1.setVisibility(View.VISIBLE);
                praise2.setVisibility(View.VISIBLE);
                praise3.setVisibility(View.INVISIBLE);
                praise4.setVisibility(View.INVISIBLE);
                praise5.setVisibility(View.INVISIBLE);
                break;
            // Example: level 3 shows praise1 to praise3 and hides praise4 and praise5.
            case 3:
                praise1.setVisibility(View.VISIBLE);
                praise2.setVisibility(View.VISIBLE);
                praise3.setVisibility(View.VISIBLE);
                praise4.setVisibility(View.INVISIBLE);
                praise5.setVisibility(View.INVISIBLE);
                break;
            case 4:
                praise1.setVisibility(View.VISIBLE);
                praise2.setVisibility(View.VISIBLE);
                praise3.setVisibility(View.VISIBLE);
                praise4.setVisibility(View.VISIBLE);
                praise5.setVisibility(View.INVISIBLE);
                break;
            case 5:
                praise1.setVisibility(View.VISIBLE);
                praise2.setVisibility(View.VISIBLE);
                praise3.setVisibility(View.VISIBLE);
                praise4.setVisibility(View.VISIBLE);
                praise5.setVisibility(View.VISIBLE);
                break;
        }
        // Popularity follows the same mapping as praise, over its own five icons.
        switch (popularityLevel){
            case 0:
                popularity1.setVisibility(View.VISIBLE);
                popularity2.setVisibility(View.INVISIBLE);
                popularity3.setVisibility(View.INVISIBLE);
                popularity4.setVisibility(View.INVISIBLE);
                popularity5.setVisibility(View.INVISIBLE);
                break;
            case 1:
                popularity1.setVisibility(View.VISIBLE);
                popularity2.setVisibility(View.INVISIBLE);
                popularity3.setVisibility(View.INVISIBLE);
                popularity4.setVisibility(View.INVISIBLE);
                popularity5.setVisibility(View.INVISIBLE);
                break;
            case 2:
                popularity1.setVisibility(View.VISIBLE);
                popularity2.setVisibility(View.VISIBLE);
                popularity3.setVisibility(View.INVISIBLE);
                popularity4.setVisibility(View.INVISIBLE);
                popularity5.setVisibility(View.INVISIBLE);
                break;
            case 3:
                popularity1.setVisibility(View.VISIBLE);
                popularity2.setVisibility(View.VISIBLE);
                popularity3.setVisibility(View.VISIBLE);
                popularity4.setVisibility(View.INVISIBLE);
                popularity5.setVisibility(View.INVISIBLE);
                break;
            case 4:
                popularity1.setVisibility(View.VISIBLE);
                popularity2.setVisibility(View.VISIBLE);
                popularity3.setVisibility(View.VISIBLE);
                popularity4.setVisibility(View.VISIBLE);
                popularity5.setVisibility(View.INVISIBLE);
                break;
            case 5:
                popularity1.setVisibility(View.VISIBLE);
                popularity2.setVisibility(View.VISIBLE);
                popularity3.setVisibility(View.VISIBLE);
                popularity4.setVisibility(View.VISIBLE);
                popularity5.setVisibility(View.VISIBLE);
                break;
        }
        // Active follows the same mapping, so 0 and 1 both show one icon.
        switch (activeLevel){
            case 0:
                active1.setVisibility(View.VISIBLE);
                active2.setVisibility(View.INVISIBLE);
                active3.setVisibility(View.INVISIBLE);
                active4.setVisibility(View.INVISIBLE);
                active5.setVisibility(View.INVISIBLE);
                break;
            case 1:
                active1.setVisibility(View.VISIBLE);
                active2.setVisibility(View.INVISIBLE);
                active3.setVisibility(View.INVISIBLE);
                active4.setVisibility(View.INVISIBLE);
                active5.setVisibility(View.INVISIBLE);
                break;
            case 2:
                active1.setVisibility(View.VISIBLE);
                active2.setVisibility(View.VISIBLE);
                active3.setVisibility(View.INVISIBLE);
                active4.setVisibility(View.INVISIBLE);
                active5.setVisibility(View.INVISIBLE);
                break;
            case 3:
                active1.setVisibility(View.VISIBLE);
                active2.setVisibility(View.VISIBLE);
                active3.setVisibility(View.VISIBLE);
                active4.setVisibility(View.INVISIBLE);
                active5.setVisibility(View.INVISIBLE);
                break;
            case 4:
                active1.setVisibility(View.VISIBLE);
                active2.setVisibility(View.VISIBLE);
                active3.setVisibility(View.VISIBLE);
                active4.setVisibility(View.VISIBLE);
                active5.setVisibility(View.INVISIBLE);
                break;
            case 5:
                active1.setVisibility(View.VISIBLE);
                active2.setVisibility(View.VISIBLE);
                active3.setVisibility(View.VISIBLE);
                active4.setVisibility(View.VISIBLE);
                active5.setVisibility(View.VISIBLE);
                break;
        }
    }

}
