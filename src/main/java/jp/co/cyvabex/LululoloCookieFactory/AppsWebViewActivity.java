/*
 * Shows a web page named by a string resource in a WebView and passes any link the page tries to
 * open to another app through an ACTION_VIEW intent, instead of loading it in place. A load error
 * hides the WebView and shows an alert. After the load starts, onCreate checks the network and
 * shows a second alert if there is none. Buttons in the layout call onBackButtonTap and
 * onStoreButtonTap, and each logs an analytics event first. The back key steps through the WebView
 * history before it closes the screen.
 */
package jp.co.cyvabex.LululoloCookieFactory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AppsWebViewActivity extends Activity {
    /**
     * Shared by onCreate, the error callback and onKeyDown. It is set in onCreate before anything
     * else reads it.
     */
    private WebView myWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the analytics screen view before the layout is inflated.
        AdsViewHandler.startGAView("渋三あっぷす画面");
        this.setContentView(R.layout.activity_appswebview);

        myWebView = (WebView) this.findViewById(R.id.web_view);
        
        WebSettings wSet = myWebView.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setPluginState(WebSettings.PluginState.ON);
        wSet.setUseWideViewPort(true);
        wSet.setLoadWithOverviewMode(true);
        myWebView.setVerticalScrollbarOverlay(true);
        myWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Clearing history and cache makes the page load fresh, and goBack starts with no earlier
        // entries.
        myWebView.clearHistory();
        myWebView.clearCache(true);

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
               // Returning true below stops the WebView from loading the URL itself. ACTION_VIEW
               // lets the system choose an app, such as a browser or the store.
               Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
               try {
                   AppsWebViewActivity.this.startActivity(i);
               } catch (ActivityNotFoundException e) {
                   // No installed app opens this link, so the page stays as it is.
               }
               return true;
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hiding the WebView keeps its own error page out of sight behind the dialog.
                myWebView.setVisibility(View.GONE);
                Dialog alertDialog = new AlertDialog.Builder(AppsWebViewActivity.this).
                    setTitle("接続できません。").
                    setMessage("渋三あっぷすに接続できません。ネットワークの状態を確認してください。").
                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).
                    create();
                alertDialog.show();
            }
         });

        String shibusan_webView_url = this.getResources().getString(R.string.Shibusan_webView_url);
        myWebView.loadUrl(shibusan_webView_url);
        
        //ネットワークフラグ
        ConnectivityManager connectMng = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectMng.getActiveNetworkInfo();
        // A null result from getActiveNetworkInfo means no active network, so both null and "not
        // connected" count as offline.
        if(nInfo == null || !nInfo.isConnected()){
            
            Dialog alertDialog = new AlertDialog.Builder(AppsWebViewActivity.this).
                setTitle("通信エラー").
                setMessage("インターネットに接続されていません。").
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                create();
            alertDialog.show();
        }
    }
    
    public void onBackButtonTap(View view) {
        AdsViewHandler.startGAEvent("渋三あっぷす画面", "渋三あっぷす_「閉じる」ボタン");
        this.finish();
    }
    
    public void onStoreButtonTap(View view) {
        AdsViewHandler.startGAEvent("渋三あっぷす画面", "渋三あっぷす_「ストア」ボタン");
        //ネットワークフラグ
        ConnectivityManager connectMng = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectMng.getActiveNetworkInfo();
        // This is the same offline test as in onCreate. The store page is opened only when a
        // network is connected.
        if(nInfo == null || !nInfo.isConnected()){
            
            Dialog alertDialog = new AlertDialog.Builder(AppsWebViewActivity.this).
                setTitle("通信エラー").
                setMessage("インターネットに接続されていません。").
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                create();
            alertDialog.show();
        }else {
            startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=ja")));
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it goes back one page while history exists, and
        // otherwise finishes the activity. Other keys return false, so they are reported as not
        // handled here.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //バックキーで前戻り
            if(myWebView.canGoBack()){
                myWebView.goBack(); 
            } else {
                this.finish();
            }
           return true;
        }

        return false;
    }

}
