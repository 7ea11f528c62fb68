/*
 * Counts down once per second on a background thread and shows the seconds left on the login
 * page's send-code button. onPreExecute disables the button and doInBackground publishes each
 * value. onProgressUpdate writes each value into the button text, and onPostExecute re-enables the
 * button with the resend label.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask{
    
    private WeShopLoginView page;
    
    public CountdownTask(WeShopLoginView pageReference){
        this.page = pageReference;
    }
    
    @Override
    protected final Object doInBackground(Object[] params) {
        return this.countdown((Integer[])params);
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        WeShopLoginView.getSendCodeButton(this.page).setEnabled(true);
        WeShopLoginView.getSendCodeButton(this.page).setText(R.string.login_resend);
    }
    
    @Override
    protected final void onProgressUpdate(Object[] values) {
        Integer[] valueArray = (Integer[])values;
        // Every "#" in the countdown string is replaced with the current value.
        WeShopLoginView.getSendCodeButton(this.page).setText(WeShopLoginView.getActivity(this.page).getString(R.string.login_countdown).replace("#",String.valueOf(valueArray[0])));
    }
    
    @Override
    protected final void onPreExecute() {
        WeShopLoginView.getSendCodeButton(this.page).setEnabled(false);
    }
    
    /**
     * Publishes counter[0] down to 0 inclusive, sleeping one second after each value, so a start
     * of 60 gives 61 updates over about 61 seconds. An interrupt is only printed and the loop goes
     * on.
     */
    private Void countdown(Integer... counter){
        int count = counter[0];
        while(count>=0){
            this.publishProgress(new Integer[]{count});
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            count--;
        }
        return null;
    }

}
