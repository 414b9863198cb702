/*
 * Base for presenters bound to an IBaseView: context, activity, resources, toasts, event tracking
 * and dialogs are all forwarded to the view, and the lifecycle methods are empty hooks for
 * subclasses to override. Every forwarding call dereferences mView, so the view passed in must not
 * be null.
 */
package com.zt.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.zt.base.IBaseView;

public class BasePresenter {

    protected IBaseView mView;


    public BasePresenter(IBaseView view) {
        this.mView = view;
    }

    public Context getContext() {
        return mView.getContext();
    }

    public Activity getActivity() {
        return this.mView.getActivity();
    }

    public Resources getResources() {
        // Goes through getContext, so it needs the view to return a non-null context.
        return getContext().getResources();
    }

    public void showToastMessage(String s) {
        mView.showToastMessage(s);
    }


    public void addUmentEventWatch(String s) {
        mView.addUmentEventWatch(s);
    }

    public void addUmentEventWatch(String s, String label) {
        mView.addUmentEventWatch(s,label);
    }

    public void showProgressDialog(String content, long delay) {
        mView.showProgressDialog(content,delay);

    }
    public void dissmissDialog(){
        mView.dissmissDialog();
    }

    /**
     * Empty by default; a subclass overrides only the hooks it needs.
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    public void onStart() {

    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {

    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
