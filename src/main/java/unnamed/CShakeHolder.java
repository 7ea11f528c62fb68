/*
 * Keeps a shake view and resets the shaker that CShakeView returns for it.
 */
package unnamed;

import cn.zhui.client2060256.view.CShakeView;

public class CShakeHolder
{
	public final CShakeView view;
	
	public CShakeHolder(CShakeView cshakeView)
	{
		view = cshakeView;
	}
	
	public void resetShake()
	{
		CShakeView.getShaker(view).reset();
	}
}
