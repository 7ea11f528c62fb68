package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.RegActivity;

public final class RegFormView extends RelativeLayout {

    final RegActivity activity;

    public RegFormView(RegActivity activity1, Context context) {
        super(context);
        activity = activity1;
        inflate(context, R.layout.reg_main, this);
        EditText uso = (EditText) findViewById(R.id.username_edit);
        EditText pwo = (EditText) findViewById(R.id.password_edit);
        EditText pho = (EditText) findViewById(R.id.phone_edit);
        EditText emo = (EditText) findViewById(R.id.email_edit);
        TextView btn = (TextView) findViewById(R.id.reg_submit_btn);
        btn.setOnClickListener(new RegSubmitListener(this, activity1, uso, pwo, pho, emo));
        activity1.setHeader(getResources().getString(R.string.reg_title_agreement), null);
    }
}
