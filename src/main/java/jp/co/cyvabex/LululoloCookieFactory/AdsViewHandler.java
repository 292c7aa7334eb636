/*
 * Connects game-side calls to the Android ad, analytics and ranking libraries by turning each
 * static request into a Message on one shared Handler. Because of that Handler, all view and SDK
 * work runs on the thread that built the handler. The constructor must run first. It sets the
 * static handler, tracker, preferences and controllers, and adds the ad layout to the content
 * frame. It also starts the banner WebView, AID preloading and i-mobile spot registration. Each
 * static method posts one message code, and handleMessage switches on it to show banners, icons,
 * walls and interstitials, send analytics, or submit and store ranking scores, checking
 * connectivity first in several cases.
 */
package jp.co.cyvabex.LululoloCookieFactory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.kayac.lobi.ranking.sdk.NakamapRanking;
import com.kayac.lobi.ranking.sdk.activity.RankingActivity;
import com.kayac.lobi.ranking.sdk.net.API;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.imobile.android.AdIconView;
import jp.co.imobile.android.AdIconViewParams;
import jp.co.imobile.android.AdView;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.cyvabex.crossroad.CrossRoad;
import jp.live_aid.aid.AdController;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class AdsViewHandler {

	/**
	 * Message codes for the handler switch; handleMessage picks its case only by msg.what, so
	 * every code here must stay distinct from all the others.
	 */
	protected static final int TRANSADS_VIEW_START = 1;
	protected static final int TRANSADS_VIEW_STOP = 2;
	/**
	 * Top banner built in adTransInit; the TRANSADS cases only toggle its visibility, so they rely
	 * on the constructor having created it.
	 */
	private WebView webView = null;
	
	protected static final int IMOBILE_VIEW_START = 11;
	protected static final int IMOBILE_VIEW_STOP = 12;
	/**
	 * Footer banner; IMOBILE_VIEW_START replaces any earlier one, and IMOBILE_VIEW_STOP removes it
	 * from ad_footer and sets it to null.
	 */
	private AdView imobileAdView;
	
	protected static final int IMOBILE_VIEW_DESTORY = 13;

	protected static final int AMOADGAME_VIEW_START = 51;
	protected static final int RURURORO_URL_START = 21;
	protected static final int ADCROPS_VIEW_START = 41;
	protected static final int GF_VIEW_START = 31;
	protected static final int GA_VIEW_START = 61;
	protected static final int GA_EVENT_START = 62;
	protected static final int AID_VIEW_START = 71;
	protected static final int AID_VIEW_EXIT = 72;
	protected static final int ICON_ADV_START = 81;
	protected static final int ICON_ADV_STOP = 82;
	protected static final int SHIBUSANWEB = 93;
	protected static final int LOBIGETRANKING = 84;
	protected static final int LOBISENDDATA = 85;
	
	private AlertDialog alert;
	/**
	 * Static so the static request methods can post to it; it is null until an instance is
	 * constructed, so calling them earlier throws NullPointerException.
	 */
	protected static Handler mHandler;
	// ルルロロのURL
	private String lululolo_url = "http://www.click-track.example/click/?clid=124&cpid=1018&gpccid=18513&guid=on";

	/**
	 * Opens the CrossRoad wall on click; it reads the static csController, so it depends on the
	 * constructor having set that field.
	 */
	private View.OnClickListener iconButtonOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			csController.showWall(mActivity);
		}
	};

	private Activity mActivity;
	private FrameLayout mFramelayout;
	private ViewGroup adLayout;
	
	private static EasyTracker easyTracker;
	/**
	 * Holds the isAdModExit flag written by showInterstitialExit.
	 */
	private static SharedPreferences preferences;
	
	private AdController _adController;
	private boolean isFirstAid;
	private LinearLayout footerAd;
	
	private static GameFeatAppController gfAppController;
	
	//crossroad
    private static CrossRoad csController;
	
	protected static final int CROSSROAD_INTER_START = 201;
	protected static final int CROSSROAD_WALL_START = 202;
	
	//imobile
	private int winHeight;
	private LinearLayout iconGroup;
	private static boolean destoryFlg = false;
	/**
	 * Left and right icon ads; kept static, and every start or stop stops both and drops them
	 * before new ones are made.
	 */
	private static AdIconView adIcon = null;
	private static AdIconView adIcon1 = null;
	private static int iconPostionY = 0;
	/**
	 * Must run on a thread with a Looper, since both Handlers here are created without one passed
	 * in; the tracker, layout and controllers are set before the handler that reads them.
	 */
	public AdsViewHandler(Cocos2dxActivity activity) {

		mActivity = activity;
		// destoryFlg is true on every API level except ICE_CREAM_SANDWICH_MR1.
		if(Build.VERSION.SDK_INT != Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
			destoryFlg = true;
		}else{
			destoryFlg = false;
		}

		preferences = mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);

		//GAの初期化
		easyTracker = EasyTracker.getInstance(mActivity);
		// Begins the analytics session that the GA_VIEW_START and GA_EVENT_START cases later send
		// hits into.
		easyTracker.activityStart(mActivity);
		
		//レイアウト作成
		mFramelayout = (FrameLayout)mActivity.findViewById(android.R.id.content);
		adLayout = (ViewGroup)activity.getLayoutInflater().inflate(R.layout.add_adsview, null);
		// The inflated layout supplies top_banner_frame, ad_footer and the icon frames that later
		// lookups by id expect to find.
		mFramelayout.addView(adLayout);
		
		//初期化　AID
		setUpAidAdController();
		isFirstAid = true;
        // Preloading starts with the plain text style; the delayed runnable below switches to
        // popup images after the first dialog.
        _adController.setCreativeStyle(AdController.CreativeStyle.PLAIN_TEXT);
        _adController.startPreloading();
		
		//init gf
		gfAppController = new GameFeatAppController();
		gfAppController.activateGF(mActivity, true, true, true);
		
		//TransAdsの初期化
		adTransInit();
		
		//imobileの初期化
		ImobileSdkAd.registerSpot(mActivity, mActivity.getResources().getString(R.integer.imobile_publisher_id), mActivity.getResources().getString(R.integer.imobile_media_id), mActivity.getResources().getString(R.integer.imobile_img_spot_id));
		// The spot is registered and started here so that later interstitial calls using the same
		// spot id can show it.
		ImobileSdkAd.start(mActivity.getResources().getString(R.integer.imobile_img_spot_id));
		
		//crossroadの初期化
		csController = new CrossRoad(mActivity, mActivity.getString(R.string.cross_road_id));
		//コンバージョンの送信
		csController.sendConversion(mActivity);
		
		//Interstitialのカウンター
        interstitialCount = 0;
        
		// Shows one AID dialog three seconds after start-up, then switches the creative style so
		// later AID dialogs use images.
		Handler handlerTimer = new Handler();
		Runnable showFirstAidDialog = new Runnable() {
			public void run() {
				//AID表示
				_adController.showDialog(AdController.DialogType.ON_DEMAND);
				_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
			}
		};
		handlerTimer.postDelayed(showFirstAidDialog, 3000);
                 
        // Runs each request on the Looper of the constructor's thread; every case touches views or
        // SDKs, so this work must not move to another thread.
        mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case TRANSADS_VIEW_START:
					webView.setVisibility(View.VISIBLE);
					break;

				case TRANSADS_VIEW_STOP:
					webView.setVisibility(View.GONE);
					break;
					
				case ICON_ADV_START:
					iconAdvInit();
					break;
					
				// Stops and drops both icon ads; their views are hidden but stay in their frames.
				case ICON_ADV_STOP:
					if (adIcon != null) {
						adIcon.setVisibility(View.INVISIBLE);
						adIcon.stop();
						adIcon = null;
					}
					if (adIcon1 != null) {
						adIcon1.setVisibility(View.INVISIBLE);
						adIcon1.stop();
						adIcon1 = null;
					}
					break;
					
				// Tears down any earlier footer banner before creating a new one, so repeated
				// starts leave a single banner in ad_footer.
				case IMOBILE_VIEW_START:
					if(imobileAdView != null){
						imobileAdView.setVisibility(View.INVISIBLE);
						imobileAdView.stop();
						((ViewGroup) mActivity.findViewById(R.id.ad_footer)).removeView(imobileAdView);
						imobileAdView = null;
					}
					// AdViewの作成
					imobileAdView = AdView.create(mActivity,  mActivity.getResources().getInteger(R.integer.imobile_media_id), mActivity.getResources().getInteger(R.integer.imobile_long_spot_id));
					// 広告枠のサイズを指定する
					DisplayMetrics metrics = new DisplayMetrics();
					((WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE))
							.getDefaultDisplay().getMetrics(metrics);

					// 広告枠のFrameLayoutにAdViewを追加する
					ViewGroup layout = (ViewGroup) mActivity.findViewById(R.id.ad_footer);
					// This converts 50 dp to pixels with rounding: density 2.0 gives 100.5, which
					// becomes 100, and 1.5 gives 75.5, which becomes 75.
					int height = (int) (50 * metrics.density + 0.5f);
					// Width wraps its content and height is the 50 dp value computed above.
					layout.addView(imobileAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));

					// 広告視聴開始
					imobileAdView.start();
					break;

				case IMOBILE_VIEW_STOP:
					if(imobileAdView != null){
						imobileAdView.setVisibility(View.INVISIBLE);
						imobileAdView.stop();
						((ViewGroup) mActivity.findViewById(R.id.ad_footer)).removeView(imobileAdView);
						imobileAdView = null;
					}
					break;
					
				case IMOBILE_VIEW_DESTORY:
					// Passes destruction to the i-mobile SDK as a whole, not to any single view.
					ImobileSdkAd.activityDestory();
					break;
					
				case RURURORO_URL_START:
					// With no connection an error dialog is shown and the method returns, skipping
					// both the launch and super.handleMessage.
					if(!checkNetwork(mActivity)){
						new AlertDialog.Builder(mActivity)
						.setTitle("通信エラー")
						.setMessage("インターネットに接続されていません。")
						.setPositiveButton(
								"确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create().show();
						return;
					}else{
						mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lululolo_url)));
						break;
					}

				case GF_VIEW_START:
					// Same connectivity guard as above, here before opening the GameFeat wall.
					if(!checkNetwork(mActivity)){
						new AlertDialog.Builder(mActivity)
						.setTitle("通信エラー")
						.setMessage("インターネットに接続されていません。")
						.setPositiveButton(
								"确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create().show();
						return;
					}else{
						gfAppController.show(mActivity);
						break;
					}

				case AMOADGAME_VIEW_START:
					// Same connectivity guard, here before starting the AMoAd wall activity.
					if(!checkNetwork(mActivity)){
						new AlertDialog.Builder(mActivity)
						.setTitle("通信エラー")
						.setMessage("インターネットに接続されていません。")
						.setPositiveButton(
								"确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create().show();
						return;
					}else{
						Intent intent = new Intent(mActivity, AMoAdSdkWallActivity.class);
						mActivity.startActivity(intent);
						break;
					}
				
				case ADCROPS_VIEW_START:
					// This code opens the CrossRoad wall, the same as CROSSROAD_WALL_START.
					csController.showWall(mActivity);
					break;
				
				case GA_VIEW_START:
					// msg.obj must be the SetGAViewMessage that startGAView builds; any other
					// object makes this cast throw.
					final SetGAViewMessage msgViewBody = (SetGAViewMessage)msg.obj;
					// Setting the screen name on the tracker first makes the following app view
					// hit carry that name.
					easyTracker.set("&cd", msgViewBody.viewName);
					easyTracker.send(MapBuilder.createAppView().build());
					break;
					
				case GA_EVENT_START:
					final SetGAEventMessage msgEventBody = (SetGAEventMessage)msg.obj;
					// The action text goes in as the event label under a fixed button-tap action
					// string, with no value.
					easyTracker.send(MapBuilder.createEvent(msgEventBody.category, "ボタンタップ", msgEventBody.action, null).build());
					break;
				
				case AID_VIEW_START:
					// Only even counts show an ad, so calls alternate: the first, third and fifth
					// show one, while the second and fourth do nothing but count.
					if(interstitialCount %2 == 0){
						showInterstitial();
					}
					interstitialCount++;
					break;
					
				case AID_VIEW_EXIT:
					showInterstitialExit();
					break;
					
				case SHIBUSANWEB:
					if(!checkNetwork(mActivity)){
						new AlertDialog.Builder(mActivity)
						.setTitle("接続できません。")
						.setMessage("渋三あっぷすに接続できません。ネットワークの状態を確認してください。")
						.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();
									}
								}).create().show();
						return;
					}
					// Opens an in-app activity once the connection check passes.
					mActivity.startActivity(new Intent(mActivity, AppsWebViewActivity.class));
					break;
					
				case LOBIGETRANKING:
					if(!checkNetwork(mActivity)){
						new AlertDialog.Builder(mActivity)
						.setTitle("通信エラー")
						.setMessage("インターネットに接続されていません。")
						.setPositiveButton(
								"确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}).create().show();
						return;
					}
					final Intent intent = new Intent(mActivity, RankingActivity.class);
		            intent.putExtra("EXTRA_PAGE", 0);
		            mActivity.startActivity(intent);
					break;
					
				// arg1 and arg2 carry the score and the ranking page; arg2 1, 2 and 3 select keys
				// score1, score2 and score3 and their matching ranking names, and any other page
				// is ignored.
				case LOBISENDDATA:
					// arg1 is an int, so scores are limited to the int range even though they are
					// stored as longs.
					long score = msg.arg1;
					// A missing key leaves scoreBefore at 0, so the first positive score is always
					// sent, and a score of 0 or less never is.
					long scoreBefore = 0;
					SharedPreferences pref = mActivity.getSharedPreferences("LululoloCookieFactorySCORE", Context.MODE_PRIVATE);

					// 101: RESPONSE_ERROR, 100: NETWORK_ERROR, 102: FATAL_ERROR
					switch (msg.arg2) {
					case 1:
						if( pref.contains("score1")){
			        		scoreBefore = pref.getLong("score1", 0);
			            }
			            if (scoreBefore < score) {
			            	// The best score is kept only once the ranking has taken it, so a score
			            	// that could not be sent is sent again when it comes back.
				            if (NakamapRanking.isReady()) {
								// The callback stores the score only for codes other than 100, 101
								// and 102; for example code 0 stores it, while code 100 only logs.
								// If the SDK is not ready, nothing is sent or stored.
								API.sendRanking(mActivity.getResources().getString(R.string.lobi_high_score),score,new API.Callback() {
											@Override
											public void onResult(int code, JSONObject arg1) {
												if (code == 101) {
													Log.d("CALL",code + "    RESPONSE_ERROR fail---------LululoloNoujo_score");
												} else {
													if (code == 100) {
														Log.d("CALL",code + "    NETWORK_ERROR fail---------LululoloNoujo_score");
													} else {
														if (code == 102) {
															Log.d("CALL",code + "    FATAL_ERROR fail---------LululoloNoujo_score");
														} else {
															Log.d("CALL",code+ "    success3-----------LululoloNoujo_score");
															SharedPreferences.Editor editor = pref.edit();
															editor.putLong("score1",score);
															editor.commit();
														}
													}
												}
											}
										});
								}
			            }else{
			            	 Log.i("xxx","scoreBefore1");
			            }
						break;
					// Same flow as page 1, using key score2 and the lobi_month_tickets ranking.
					case 2:
						if( pref.contains("score2")){
			        		scoreBefore = pref.getLong("score2", 0);
			            }
						if (scoreBefore < score) {
				            if (NakamapRanking.isReady()) {
								API.sendRanking(mActivity.getResources().getString(R.string.lobi_month_tickets),score,new API.Callback() {
											@Override
											public void onResult(int code, JSONObject arg1) {
												if (code == 101) {
													Log.d("CALL",code + "    RESPONSE_ERROR fail---------LululoloNoujo_score");
												} else {
													if (code == 100) {
														Log.d("CALL",code + "    NETWORK_ERROR fail---------LululoloNoujo_score");
													} else {
														if (code == 102) {
															Log.d("CALL",code + "    FATAL_ERROR fail---------LululoloNoujo_score");
														} else {
															Log.d("CALL",code + "    success2-----------LululoloNoujo_score");
															SharedPreferences.Editor editor = pref.edit();
															editor.putLong("score2",score);
															editor.commit();
														}
													}
												}
											}
										});
								}
			            }else{
			            	 Log.i("xxx","scoreBefore2");
			            }
					    break;
					
					// Same flow as page 1, using key score3 and the lobi_this_time_tickets
					// ranking.
					case 3:
						if( pref.contains("score3")){
			        			scoreBefore = pref.getLong("score3", 0);
			            }
						if (scoreBefore < score) {
				            if (NakamapRanking.isReady()) {
								API.sendRanking(mActivity.getResources().getString(R.string.lobi_this_time_tickets),score,new API.Callback() {
											@Override
											public void onResult(int code, JSONObject arg1) {
												if (code == 101) {
													Log.d("CALL",code + "    RESPONSE_ERROR fail---------LululoloNoujo_score");
												} else {
													if (code == 100) {
														Log.d("CALL",code + "    NETWORK_ERROR fail---------LululoloNoujo_score");
													} else {
														if (code == 102) {
															Log.d("CALL",code + "    FATAL_ERROR fail---------LululoloNoujo_score");
														} else {
															Log.d("CALL",code+ "    success1-----------LululoloNoujo_score");
															SharedPreferences.Editor editor = pref.edit();
															editor.putLong("score3",score);
															editor.commit();
														}
													}
												}
											}
										});
								}
			            }else{
			            	 Log.i("xxx","scoreBefore3");
			            }
					    break;
					}
					break;
					
				case CROSSROAD_INTER_START:
					csController.showInterstitial(mActivity);
					break;
					
				case CROSSROAD_WALL_START:
					csController.showWall(mActivity);
					break;
				}
				// Hands the message to the base class after the switch; the network-error paths
				// return before reaching this line.
				super.handleMessage(msg);
			}
		};
	}
	
    
    /**
     * Builds an OK-only dialog into alert; its listener does nothing, so tapping OK only closes
     * it.
     */
    private void initAlertDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
			dialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int indexInList) {
						}
					});
			alert = dialog.create();
		}

    /**
     * Creates the top banner WebView, loads the trans_url page and adds it centred in
     * top_banner_frame. Without a connection it is removed at once; a load error removes it later.
     */
    private void adTransInit() {
		webView = new WebView(mActivity);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		final FrameLayout bannerFrame = (FrameLayout) mActivity.findViewById(R.id.top_banner_frame);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;

		// Links tapped in the banner open in an external viewer instead of loading inside the
		// banner.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				mActivity.startActivity(i);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				webView.setVisibility(View.INVISIBLE);
				bannerFrame.removeView(webView);
			}
		});
		// Clearing the cache makes each start fetch the banner page afresh.
		webView.clearCache(true);
		webView.loadUrl(mActivity.getResources().getString(R.string.trans_url));
		bannerFrame.addView(webView, params);
		if (!checkNetwork(mActivity)) {
			webView.setVisibility(View.GONE);
			bannerFrame.removeView(webView);
		}
	}

    /**
     * Builds two size-48 icon ads for the bottom-left and bottom-right frames, each from its own
     * spot id, after stopping any that are already shown.
     */
    private void iconAdvInit(){
    	FrameLayout leftIconFrame = (FrameLayout) mActivity.findViewById(R.id.bottom_icon_left_frame);
		FrameLayout rightIconFrame = (FrameLayout) mActivity.findViewById(R.id.bottom_icon_right_frame);

		//iconParamsのセット
		AdIconViewParams leftIconParams = new AdIconViewParams(mActivity);
		// サイズを変更する場合はここを変更
		leftIconParams.setIconSize(48);
		// 重力を設定します。
		leftIconParams.setIconGravity(Gravity.RIGHT);
		
		// あらかじめ表示していたAdiconViewを片付けてる。
		if (adIcon != null) {
			adIcon.setVisibility(View.INVISIBLE);
			adIcon.stop();
			adIcon = null;
		}
		if (adIcon1 != null) {
			adIcon1.setVisibility(View.INVISIBLE);
			adIcon1.stop();
			adIcon1 = null;
		}
		adIcon = AdIconView.create(mActivity, mActivity.getResources().getInteger(R.integer.imobile_media_id), mActivity.getResources().getInteger(R.integer.imobile_icon1_spot_id), 1, leftIconParams);
		FrameLayout.LayoutParams leftLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		leftIconFrame.addView(adIcon, leftLayoutParams);
		adIcon.start();
		
		AdIconViewParams rightIconParams = new AdIconViewParams(mActivity);
		// サイズを変更する場合はここを変更
		rightIconParams.setIconSize(48);
		// 重力を設定します。
		rightIconParams.setIconGravity(Gravity.RIGHT);
		adIcon1 = AdIconView.create(mActivity, mActivity.getResources().getInteger(R.integer.imobile_media_id), mActivity.getResources().getInteger(R.integer.imobile_icon2_spot_id), 1, rightIconParams);
		FrameLayout.LayoutParams rightLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		rightIconFrame.addView(adIcon1, rightLayoutParams);
		adIcon1.start();
    }
    
    /**
     * Creates the AID controller only once; a failure is just printed, which leaves _adController
     * null for the calls that follow.
     */
    protected void setUpAidAdController() {
        // Init controller instance if null
        if (_adController == null) {
            try {
                _adController = new AdController(mActivity.getResources().getString(R.string.aid_media_code), mActivity) {
                    @Override
                    protected void dialogDidCreated(Dialog d) {
                        // Makes dialogs from this controller ignore back and cancel, so the user
                        // must use the dialog's own buttons.
                        d.setCancelable(false);
                        super.dialogDidCreated(d);
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Each static request only posts its code, so it can be called from any thread; the work runs
	 * later in handleMessage.
	 */
	public static void startTransAdsView() {
		Message msg = new Message();
		msg.what = TRANSADS_VIEW_START;
		mHandler.sendMessage(msg);
	}

	public static void stopTransAdsView() {
		Message msg = new Message();
		msg.what = TRANSADS_VIEW_STOP;
		mHandler.sendMessage(msg);
	}
	
	public static void startImobileAdsView() {
		Message msg = new Message();
		msg.what = IMOBILE_VIEW_START;
		mHandler.sendMessage(msg);
	}

	public static void stopImobileAdsView() {
		Message msg = new Message();
		msg.what = IMOBILE_VIEW_STOP;
		mHandler.sendMessage(msg);
	}
	
	public static void openRururoroUrl() {
		Message msg = new Message();
		msg.what = RURURORO_URL_START;
		mHandler.sendMessage(msg);
	}
	
	public static void showAmoadGameAds() {
		Message msg = new Message();
		msg.what = AMOADGAME_VIEW_START;
		mHandler.sendMessage(msg);
	}
	
	public static void startAdcropsView() {
		Message msg = new Message();
		msg.what = ADCROPS_VIEW_START;
		mHandler.sendMessage(msg);
	}
	
	public static void startGFView() {
		Message msg = new Message();
		msg.what = GF_VIEW_START;
		mHandler.sendMessage(msg);
	}
	
	public static void startGAView(String viewName) {
		Message msg = new Message();
		msg.what = GA_VIEW_START;
		msg.obj = new SetGAViewMessage(viewName);
		mHandler.sendMessage(msg);
	}
	
	public static void startGAEvent(String category,String action) {
		Message msg = new Message();
		msg.what = GA_EVENT_START;
		msg.obj = new SetGAEventMessage(category,action);
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Posts nothing, so a text AID request has no effect.
	 */
	public static void startAidText() {
	}
	
	/**
	 * Static and counted only in AID_VIEW_START; the constructor resets it to 0 for each new
	 * instance.
	 */
	private static int interstitialCount;
	public static void startAidImage() {
		Message msg = new Message();
		msg.what = AID_VIEW_START;
		mHandler.sendMessage(msg);
	}
	
	public static void destoryImobileInterstitial() {
		Message msg = new Message();
		msg.what = IMOBILE_VIEW_DESTORY;
		mHandler.sendMessage(msg);
	}
	
	public static void exitAidView() {
		Message msg = new Message();
		msg.what = AID_VIEW_EXIT;
		mHandler.sendMessage(msg);
	}
	
	public static void startImobileIcon() {
		Message msg = new Message();
		msg.what = ICON_ADV_START;
		mHandler.sendMessage(msg);
	}
	
	public static void stopImobileIcon() {
		Message msg = new Message();
		msg.what = ICON_ADV_STOP;
		mHandler.sendMessage(msg);
	}

	public static void openShibusanWebAct() {
		Message msg = new Message();
		msg.what = SHIBUSANWEB;
		mHandler.sendMessage(msg);
	}

	public static void LobiGetRanking() {
		Message msg = new Message();
		msg.what = LOBIGETRANKING;
		mHandler.sendMessage(msg);
	}
	/**
	 * Score and page travel in arg1 and arg2, so no object needs to be attached to this message.
	 */
	public static void LobiSendScore(int score,int page) {
		Message msg = new Message();
		msg.arg1 = score;
		msg.arg2 = page;
		msg.what = LOBISENDDATA;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Returns true only when an active network exists, reports connected and is in the CONNECTED
	 * state. A missing service, no active network or any exception gives false.
	 */
	public boolean checkNetwork(Context context) {
		boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null) {
					if (info.isConnected()) {
						if (info.getState() == NetworkInfo.State.CONNECTED)
							isConnected = true;
					}
				}
			}
		} catch (Exception ex) {
			isConnected = false;
		}
		return isConnected;
	}
	
	/**
	 * The random value is a uniform integer from 0 to 8, so AID gets 1 in 9 (0), CrossRoad 4 in 9
	 * (1 to 4) and i-mobile 4 in 9 (5 to 8).
	 */
	private void showInterstitial() {
		// Math.random is below 1, so the product is below 9 and the cast gives 0 to 8; for example
		// 0.58 gives 5.22, then 5, which picks i-mobile.
		int random = (int)(Math.random()*9); 
		Log.d("sample_dev","random="+random);
		if (random == 0) {
			_adController.showDialog(AdController.DialogType.ON_DEMAND);
		} else if (random < 5 && random > 0) {
			csController.showInterstitial(mActivity);
		} else {
			ImobileSdkAd.showAd(mActivity, mActivity.getResources().getString(R.integer.imobile_img_spot_id));
		} 
	}
	
	/**
	 * Uses the same 1-in-9, 4-in-9 and 4-in-9 split as showInterstitial, but each branch shows the
	 * exit variant of its ad.
	 */
	private void showInterstitialExit() {
		int random = (int)(Math.random()*9); 
		if (random == 0) {
			// isAdModExit records the exit path taken: false for AID, true for i-mobile; the
			// CrossRoad branch leaves it unchanged.
			preferences.edit().putBoolean("isAdModExit", false).commit();
			_adController.showDialog(AdController.DialogType.ON_EXIT);
		} else if (random < 5 && random > 0) {
			csController.showInterstitialAndQuit(mActivity);
		} else {
			preferences.edit().putBoolean("isAdModExit", true).commit();
			ImobileSdkAd.showAdForce(mActivity, mActivity.getResources().getString(R.integer.imobile_img_spot_id), new ImobileSdkAdListener() {	
				@Override
				public void onAdCloseCompleted() {
					// The activity finishes only after the forced i-mobile ad has been closed.
					mActivity.finish();
				}
			});
		}
	}
    
  //CrossRoad
    public static void showCrossRoadInter() {
    	Message msg = new Message();
		msg.what = CROSSROAD_INTER_START;
		mHandler.sendMessage(msg);
    }

    public static void showCrossRoadWall() {
    	Message msg = new Message();
    	msg.what = CROSSROAD_WALL_START;
    	mHandler.sendMessage(msg);
    }
	/**
	 * Carries the category and action for GA_EVENT_START through msg.obj.
	 */
	public static class SetGAEventMessage {
		public String category;
		public String action;
		public SetGAEventMessage(String category,String action) {
			this.category = category;
			this.action = action;
		}
	}
    
    /**
     * Carries the screen name for GA_VIEW_START through msg.obj.
     */
    public static class SetGAViewMessage {
		public String viewName;
		public SetGAViewMessage(String viewName) {
			this.viewName = viewName;
		}
	}
    
    /**
     * Returns the installed package's versionName, or the empty string if the package lookup
     * fails.
     */
    public static String getVersionName(Context context) {   
        PackageManager pm = context.getPackageManager();   
        String versionName = "";   
        try {   
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);   
            versionName = packageInfo.versionName;   
        } catch (PackageManager.NameNotFoundException e) {   
            e.printStackTrace();   
        }   
        return versionName;   
    }

}
