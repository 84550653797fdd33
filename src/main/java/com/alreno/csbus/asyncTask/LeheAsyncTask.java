/*
 * Base for background jobs that can show a cancellable progress dialog while doInBackground runs,
 * then pass the result to doStuffWithResult on the UI thread. The progress type is WSError: a
 * subclass reports a failure by publishing one, which shows the failure toast, cancels the task
 * and dismisses the dialog. Cancelling the dialog also cancels the task. A cancelled task reaches
 * onCancelled instead of onPostExecute, so doStuffWithResult is not called.
 */
package com.alreno.csbus.asyncTask;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alreno.csbus.R;
import com.alreno.csbus.util.WSError;
import com.alreno.csbus.widget.ProgressDialog;

public abstract class LeheAsyncTask<Input, Result> extends AsyncTask<Input, WSError, Result> {

    protected OnAsyncCallBack onAsyncCallBack;

    protected Activity mActivity;

    public void setOnAsyncCallBack(OnAsyncCallBack onAsyncCallBack) {
        this.onAsyncCallBack = onAsyncCallBack;
    }

    public interface OnAsyncCallBack {
        public void onSuccess(Object result);

        public void onError(Object result);
    }

    private ProgressDialog progressDialog = null;

    /**
     * String resource ids for the dialog text and the failure toast; they default to loading_msg
     * and loading_fail_msg.
     */
    private int mLoadingMsg;

    private int mFailMsg;

    /**
     * When false, no dialog is created, so progressDialog stays null.
     */
    private boolean showProgress = true;

    public LeheAsyncTask(Activity activity) {
        mActivity = activity;
        mLoadingMsg = R.string.loading_msg;
        mFailMsg = R.string.loading_fail_msg;
    }

    /**
     * Keeps showProgress at its default of true.
     */
    public LeheAsyncTask(Activity activity, int loadingMsg, int failMsg) {
        this.mActivity = activity;
        this.mLoadingMsg = loadingMsg;
        this.mFailMsg = failMsg;
    }

    public LeheAsyncTask(Activity activity, boolean show_progress) {
        this.mActivity = activity;
        this.mLoadingMsg = R.string.loading_msg;
        this.mFailMsg = R.string.loading_fail_msg;
        this.showProgress = show_progress;
    }

    public LeheAsyncTask(Activity activity, int loadingMsg, int failMsg, boolean show_progress) {
        this.mActivity = activity;
        this.mLoadingMsg = loadingMsg;
        this.mFailMsg = failMsg;
        this.showProgress = show_progress;
    }

    public abstract void doStuffWithResult(Result items);

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            String message = mActivity.getString(mLoadingMsg);
            progressDialog = new ProgressDialog(mActivity, R.layout.progressdialog,
                    R.style.Theme_ProgressDialog, message);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    // Passing true lets a running doInBackground be interrupted.
                    LeheAsyncTask.this.cancel(true);
                }
            });
            progressDialog.show();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Result result) {
        if (progressDialog != null)
            progressDialog.cancel();
        doStuffWithResult(result);
    }

    @Override
    protected void onProgressUpdate(WSError... values) {
        // Shown once for each publishProgress call, whatever WSError values are passed.
        Toast.makeText(mActivity, mFailMsg, Toast.LENGTH_LONG).show();
        cancel(true);
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected abstract Result doInBackground(Input... params);
}
