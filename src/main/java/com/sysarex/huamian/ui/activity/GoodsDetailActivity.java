/*
 * Shows one goods item fetched by the id passed in the launching intent. onInit reads the extras,
 * builds the views with the body and bottom bar hidden, then starts AsyLoadata, which calls
 * hm_detail(id) off the main thread. A non-null result is shown and passed to bindviewData, which
 * copies the JSON fields into this object's fields. The top area then shows an image, music or
 * video layout chosen by flag. Later clicks read those same fields: the top area opens a gallery,
 * player or web page, the buy text opens promotionUrl, and the collect and share icons act on the
 * item.
 */
package com.sysarex.huamian.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.img.download.RecyclingImageView;
import com.sns.PopuUmengShare;
import com.sysarex.huamian.R;
import com.sysarex.huamian.db.service.CollectDataService;
import com.sysarex.huamian.net.service.BusinessJsonService;
import com.sysarex.huamian.ui.view.CircularImage;
import com.sysarex.huamian.utils.IntentUtil;
import com.sysarex.huamian.utils.LogUtil;
import com.sysarex.huamian.utils.ScreenUtil;
import com.sysarex.huamian.utils.StringUtil;
import com.sysarex.huamian.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 
 * 类描述 商品详情界面
 * 
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "GoodsDetailActivity";
    /**
     * Created on the first share and reused for later shares.
     */
    private PopuUmengShare mPopuUmengShare;
    private int screenW;
    private TextView buy_text;
    private TextView desc_text;
    private TextView title_text;
    private View bottom_rl;
    private View bottom_left_ll;
    /**
     * Selects the top-area layout and the click action: 1 image, 2 music, 3 video. It stays 0
     * until the detail loads, so a click on the top area before then does nothing.
     */
    private int flag;
    private View body;
    private RelativeLayout top_rl;
    private View more_img;
    /**
     * Item id from the intent. It keys both the detail request and the local collection store, and
     * is 0 when no extras were passed.
     */
    private int id;
    private BusinessJsonService mBusinessJsonService;
    private String promotionUrl;
    private CollectDataService mCollectDataService;
    private String head_name;
    /**
     * Raw item data from the intent. It is what collect() stores for this id, and collecting is
     * skipped when it is missing or empty.
     */
    private String item_data;
    //top_rl===img display==
    RecyclingImageView cover_img;
    /**
     * Split of image on commas. For example, "a.jpg,b.jpg" gives two entries, which enables the
     * gallery.
     */
    private String[] imageArray;
    private String image;
    private TextView price_text;
    private View music_img;
    CircularImage music_coverimg;
    ImageView ting_music_img;
    private View video_img;
    private int duration;
    ImageView collect_img;
    ImageView share_img;
    private String coverImage;
    private String playUrl;
    private String content;
    private String title;
    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        setContentView(R.layout.goods_detail);
        mBusinessJsonService=new BusinessJsonService(mActivity);
        mCollectDataService=new CollectDataService(mActivity,null);
        screenW = ScreenUtil.getWidth(mActivity);
        // initParams must run before initView, because initView checks the collected state using
        // id.
        initParams();
        initView();
        loadData();
    }
    private void initParams() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            id=bundle.getInt("id");
            head_name=bundle.getString("head_name");
            item_data=bundle.getString("item_data");
        }
    }
    private void initView() {
        setLeftBtnBg(R.drawable.back_gray, this);
        setCentreTextView("详情");
        // The default title is replaced by the caller's head_name only when that name is
        // non-empty.
        if(StringUtil.checkStr(head_name)){
            setCentreTextView(head_name);
        }
        hideRightBtn();
        body = findViewById(R.id.body);
        // Body and bottom bar stay hidden until AsyLoadata gets a non-null result, so an empty
        // screen is never shown.
        body.setVisibility(View.INVISIBLE);
        top_rl = (RelativeLayout) findViewById(R.id.top_rl);
        // Makes the top area a square as wide as the screen. For example, a 1080 px wide screen
        // gives 1080 × 1080.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(screenW,screenW);
        top_rl.setLayoutParams(params);
        top_rl.setOnClickListener(this);
        
        bottom_rl = findViewById(R.id.bottom_rl);
        bottom_rl.setVisibility(View.INVISIBLE);
        
        video_img=findViewById(R.id.video_img);
        more_img=findViewById(R.id.more_img);
        ting_music_img=(ImageView)findViewById(R.id.ting_music_img);
        music_img=findViewById(R.id.music_img);
        music_coverimg=(CircularImage)findViewById(R.id.music_coverimg);
        cover_img=(RecyclingImageView)findViewById(R.id.cover_img);
        collect_img=(ImageView)findViewById(R.id.collect_img);
        collect_img.setOnClickListener(this);
        // Starts the collect icon in its selected state when this id is already in the local
        // collection.
        if(mCollectDataService.isCollected(id)){
            collect_img.setSelected(true);
        }
        bottom_left_ll=findViewById(R.id.bottom_left_ll);
        share_img=(ImageView)findViewById(R.id.share_img);
        share_img.setOnClickListener(this);
        
        title_text = (TextView) findViewById(R.id.title_text);
        desc_text=(TextView) findViewById(R.id.desc_text);
        price_text=(TextView) findViewById(R.id.price_text);
        buy_text=(TextView) findViewById(R.id.buy_text);
        buy_text.setOnClickListener(this);
    }
    @Override
    protected void loadData() {
        super.loadData();
        new AsyLoadata("").execute();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        // One Bundle is built per click, and only the branches that navigate fill it.
        switch (v.getId()) {
            case R.id.top_rl:
                if(1==flag){
                    browse_img();
                }else if(3==flag){//==播放==
                    // Plays only with a non-empty URL and a positive duration. A missing
                    // "duration" field reads as 0, so it shows the invalid-link toast.
                    if(StringUtil.checkStr(playUrl)&&duration>0){
                        bundle.putString("head_name",title);//==视屏的标题===
                        bundle.putString("video_url",playUrl);//==视屏的url===
                        bundle.putInt("duration",duration);//==视屏的时长===
                        IntentUtil.activityForward(mActivity, VideoPlayActivity.class, bundle,false);
                    }else{
                        ToastUtil.showToast(mActivity, Toast.LENGTH_SHORT,"播放链接无效~",true);
                    }
                }else if(2==flag){//==音乐==
                    // For music, the playUrl is opened in the web view rather than the video
                    // player.
                    bundle.putString("web_url", playUrl);
                    bundle.putString("head_name",title);
                    IntentUtil.activityForward(mActivity, WebviewActivity.class, bundle, false);
                }
                break;
            case R.id.buy_text://===跳到购买链接==
                bundle.putString("web_url", promotionUrl);
                bundle.putString("head_name",title);
                IntentUtil.activityForward(mActivity, WebviewActivity.class, bundle, false);
                break;
            case R.id.collect_img:
                collect();
                break;
            case R.id.share_img:
                share();
                break;
            case R.id.leftImg:
                finish();
                break;

            default:
                break;
        }
    }

    private void share() {
    	LogUtil.d(TAG, "share()==title is "+title+",promotionUrl is "+promotionUrl +",coverImage is "+coverImage+"content is "+content);
        if (mPopuUmengShare == null) {
        	mPopuUmengShare = new PopuUmengShare(mActivity);
        }
        // Shares the promotion link, or falls back to playUrl when the item has none.
        String targetUrl=promotionUrl;
        if(!StringUtil.checkStr(targetUrl)){
            targetUrl=playUrl;
        }
        mPopuUmengShare.setShareParams(title, content,targetUrl, coverImage);
        // body is passed as the anchor view for the share popup.
        mPopuUmengShare.showPopu(body);
    }

    private void collect() {
        // Toggles the stored state. When the id is stored, it is removed and the message stays
        // "取消收藏". Otherwise item_data is saved under id and the message becomes "已收藏".
        if(StringUtil.checkStr(item_data)){
            String msg="取消收藏";
            if(mCollectDataService.isCollected(id)){
                collect_img.setSelected(false);
                mCollectDataService.removeData(id);
            }else{
                mCollectDataService.cachData(id,item_data);
                collect_img.setSelected(true);
                msg="已收藏";
            }
            ToastUtil.showToast(mActivity, Toast.LENGTH_SHORT, msg, true);
        }
    }

    // ==========跳转到BrowseImgActivity===========
    private void browse_img() {
        // Opens the gallery only when there are at least two images. It passes the whole
        // comma-joined string, not the split array.
        if(imageArray!=null && imageArray.length>=2){
            Bundle bundle=new Bundle();
            bundle.putString("img_urls", image);
            IntentUtil.activityForward(mActivity, BrowseImgActivity.class, bundle, false);
        }
    }

    public void bindviewData(JSONObject obj) {
        // optInt gives 0 and optString gives "" for missing keys, so absent fields leave no nulls
        // in these fields.
        duration=obj.optInt("duration");
        playUrl=obj.optString("playUrl");
        flag=obj.optInt("flag");
        title=obj.optString("title");
        content=obj.optString("content");
        coverImage=obj.optString("coverImage");
        image=obj.optString("image");
        imageArray=StringUtil.split(image, ",");
        
        String promotionPrice=obj.optString("promotionPrice");
        promotionUrl=obj.optString("promotionUrl");
        
        title_text.setText(""+title);
        desc_text.setText(""+content);
        // The price string is shown after a yuan sign, as the server sent it.
        price_text.setText("￥"+promotionPrice);
//=========通过flag处理显示
        more_img.setVisibility(View.GONE);
        if(StringUtil.checkStr(image)){
            more_img.setVisibility(View.VISIBLE);
        }
        // showTopView starts by hiding more_img again, so its final visibility is decided there by
        // flag and the image count.
        showTopView();
    }

    /**
     * 通过标志flag，来显示顶部控件编剧flag==1图片 2 音乐 3视屏
     */
    private void showTopView() {
        // Every top view is reset to a default before the flag branch turns some back on. With any
        // flag other than 1, 2 or 3, only an empty cover_img remains.
        more_img.setVisibility(View.GONE);
        video_img.setVisibility(View.GONE);
        music_img.setVisibility(View.GONE);
        music_coverimg.setVisibility(View.GONE);
        ting_music_img.setVisibility(View.GONE);
        cover_img.setVisibility(View.VISIBLE);
        bottom_left_ll.setVisibility(View.GONE);
        if( 1 == flag){//1 图片 
            // The "more" marker appears only when there are two or more images, matching the check
            // in browse_img.
            if(imageArray!=null && imageArray.length>1){
                more_img.setVisibility(View.VISIBLE);
            }
            bottom_left_ll.setVisibility(View.VISIBLE);
            mImgLoad.loadImg(cover_img,coverImage, R.drawable.default_fangkuai_img);
        }else if(2 == flag){// 2 音乐
            // Music hides the square cover and shows the round cover, the listen icon and a white
            // background instead.
            cover_img.setVisibility(View.GONE);
            music_img.setVisibility(View.VISIBLE);
            music_coverimg.setVisibility(View.VISIBLE);
            ting_music_img.setVisibility(View.VISIBLE);
            top_rl.setBackgroundColor(Color.WHITE);
            mImgLoad.loadImg(music_coverimg,coverImage,0);
        }else if(3 == flag){// 3 视屏
            video_img.setVisibility(View.VISIBLE);
            mImgLoad.loadImg(cover_img,coverImage, R.drawable.default_fangkuai_img);
        }
    }
    
    // =========加载物品详情=========================
    private class AsyLoadata extends MyAsyncTask {
        protected AsyLoadata(String loading) {
            super(loading);
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Runs off the main thread, and its return value is passed to onPostExecute.
            return mBusinessJsonService.hm_detail(id);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // On a null result the body and bottom bar stay hidden. Otherwise the result is cast
            // to JSONObject before binding.
            if (result != null) {
                body.setVisibility(View.VISIBLE);
                bottom_rl.setVisibility(View.VISIBLE);
                bindviewData((JSONObject) result);
            }
        }
    }
}
