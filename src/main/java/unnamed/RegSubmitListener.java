package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client2060256.RegActivity;

final class RegSubmitListener implements View.OnClickListener {

    final RegFormView form;
    private EditText firstField;
    private EditText secondField;
    private EditText thirdField;
    private EditText fourthField;

    RegSubmitListener(RegFormView form1, RegActivity activity, EditText et1, EditText et2, EditText et3, EditText et4) {
        form = form1;
        firstField = et1;
        secondField = et2;
        thirdField = et3;
        fourthField = et4;
    }

    @Override
    public final void onClick(View v) {
        String f1 = firstField.getText().toString().trim();
        String f2 = secondField.getText().toString().trim();
        String f3 = thirdField.getText().toString().trim();
        String f4 = fourthField.getText().toString().trim();
        if (f1 != null && f2 != null && !f1.equals("") && !f2.equals("")) {
            Thread t = new Thread(new RegisterTask(this, f1, f2, f3, f4));
            t.start();
        }
    }
}
