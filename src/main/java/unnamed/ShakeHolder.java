package unnamed;

import cn.zhui.client2060256.view.CShakeView;

/**
 * Shows what a shake won, and makes a tap on it open the prize's action.
 */
public final class ShakeHolder implements Runnable {

    public final CShakeView shakeView;
    private final ShakeResult result;

    public ShakeHolder(CShakeView shakeView, ShakeResult result) {
        this.shakeView = shakeView;
        this.result = result;
    }

    public void run() {
        shakeView.showResult(result);
        // The listener is set after showResult and receives this holder to reach shakeView.
        CShakeView.getResultView(shakeView).setOnClickListener(new ShakeItemClickListener(this));
    }
}
