/*
 * An image button that reads custom XML attributes with no namespace. If both the "normal" and
 * "tap" drawable ids are given, it switches its background while pressed. Otherwise it fades to
 * half opacity while touched. Sizes "wid" and "hei" and margins "mn", "ml", "mt", "mr" and "mb"
 * are in a 640-pixel-wide design space, and they are scaled to the screen width when the view is
 * attached to a window. Only the two-argument constructor reads these attributes.
 */
package jp.co.cyvabex.LululoloCookieFactory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

//xml上でのボタン生成時に画像を取得し、タップ画像に切り替え可能なカスタムボタンクラスです。

public class CustomNormalButton extends ImageButton implements View.OnTouchListener {
	private Context con;
	private AlphaAnimation alphaDown, alphaUp; 
	private int wid=0;
	private int hei=0;
	/**
	 * Left, top, right and bottom margins, in design units.
	 */
	private int[] mn = new int[4];
	
	public CustomNormalButton(Context context) {
		super(context);
	}
	
	public CustomNormalButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		con = context;
		// Zero is the default for an absent attribute, so both drawables must be given to use the
		// image-swap mode.
		if(attrs.getAttributeResourceValue(null, "normal", 0)!=0 && attrs.getAttributeResourceValue(null, "tap", 0)!=0){
			//画像取得
			this.setButtonState(attrs.getAttributeResourceValue(null, "normal", 0), attrs.getAttributeResourceValue(null, "tap", 0));
		}else{
			//押した際にうっすら変化するアニメ設定
			alphaDown = new AlphaAnimation(1.0f, 0.5f);
			alphaUp = new AlphaAnimation(0.5f, 1.0f); 
			alphaDown.setDuration(100);
			alphaUp.setDuration(100);
			alphaDown.setFillAfter(true);
			alphaUp.setFillAfter(true);
			this.setOnTouchListener(this);
		}
		//wid,hei,mn,ml,mt,mr,mbの取得
		if(attrs.getAttributeIntValue(null, "wid", 0)!=0)wid = attrs.getAttributeIntValue(null, "wid", 0);
		if(attrs.getAttributeIntValue(null, "hei", 0)!=0)hei = attrs.getAttributeIntValue(null, "hei", 0);
		// "mn" sets all four margins, and the single-side attributes read after it override them.
		// For example, mn=10 and mt=20 give {10,20,10,10}.
		if(attrs.getAttributeIntValue(null, "mn", 0)!=0){
			for(int i=0; i<4; i++){
				mn[i] = attrs.getAttributeIntValue(null, "mn", 0);
			}
		}
		if(attrs.getAttributeIntValue(null, "ml", 0)!=0)mn[0] = attrs.getAttributeIntValue(null, "ml", 0);
		if(attrs.getAttributeIntValue(null, "mt", 0)!=0)mn[1] = attrs.getAttributeIntValue(null, "mt", 0);
		if(attrs.getAttributeIntValue(null, "mr", 0)!=0)mn[2] = attrs.getAttributeIntValue(null, "mr", 0);
		if(attrs.getAttributeIntValue(null, "mb", 0)!=0)mn[3] = attrs.getAttributeIntValue(null, "mb", 0);
	}
	
	//アタッチされた時に実行(大きさを個々で決定)
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Both width and height must be set. Margins alone cause no resizing, and the one-argument
		// constructor leaves both at zero.
		if(wid!=0 && hei!=0){
			//UIScaleの生成
			int _px = con.getResources().getDisplayMetrics().widthPixels;
			// For example, a screen 1080 pixels wide gives a scale of 1.6875, so wid=200 becomes
			// 337 pixels after the int cast.
			final float _uiPer = _px/640.0f;
			LinearLayout.LayoutParams lParams =new LinearLayout.LayoutParams((int)(wid*_uiPer), (int)(hei*_uiPer));
			lParams.setMargins((int)(mn[0]*_uiPer),(int)(mn[1]*_uiPer),(int)(mn[2]*_uiPer),(int)(mn[3]*_uiPer));
			this.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) lParams));
		}
	}
	
	//画像をリソースファイルからセット　引数：(R.drawable.**, R.drawable.**)
	public void setButtonState(final int _n, final int _t){
		Drawable _normal = this.getResources().getDrawable(_n);
		Drawable _tap = this.getResources().getDrawable(_t);
		StateListDrawable sld = new StateListDrawable();
		// StateListDrawable uses the first state that matches, so pressed, listed first, wins.
		// Every other state shows the normal image.
		sld.addState(new int[]{android.R.attr.state_pressed}, _tap);
		sld.addState(new int[]{android.R.attr.state_focused}, _normal);
		sld.addState(new int[]{android.R.attr.state_enabled}, _normal);  
	    sld.addState(new int[]{-android.R.attr.state_enabled}, _normal);  
	    this.setBackgroundDrawable(sld);
	}

	//ボタンが押された時のアニメーションをつける
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			this.startAnimation(alphaDown);
		}
		if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			this.startAnimation(alphaUp);
		}
		// Returning false lets the button's normal click handling run after the animation starts.
		return false;
	} 
}
