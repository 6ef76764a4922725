/*
 * Helper that wraps an already inflated form row without being a View itself: it finds the image,
 * action text, input layout and field by id in the given view and offers text, error, image and
 * action accessors on them. An error shown on the layout is cleared as soon as the field gains
 * focus or clear() is called.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvevel.talk.R;

public class FormFieldView {

    private Context context;
    private TextInputLayout inputLayout;
    private TextInputEditText inputField;
    private ImageView image;
    private TextView actionText;

    public FormFieldView(View view, boolean autoApplyStyle) {

        context = view.getContext();
        image = (ImageView) view.findViewById(R.id.image);
        actionText = (TextView) view.findViewById(R.id.action_text);
        inputLayout = (TextInputLayout) view.findViewById(R.id.inputlayout);
        inputField = (TextInputEditText) view.findViewById(R.id.inputfield);

        inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    inputLayout.setError(null);
                }
            }
        });

        // With autoApplyStyle false the field keeps its XML styling until applyStyle() is called.
        if(autoApplyStyle){
            applyStyle();
        }
    }

    public String getText(){
        return inputField.getText().toString();
    }

    public void clear(){
        inputField.setText("");
        inputLayout.setError(null);
    }

    public void setImage(Bitmap bitmap){
        image.setImageBitmap(bitmap);
    }

    public void setError(String text){
        inputLayout.setError(text);
    }

    public void setActionListener(View.OnClickListener listener){
        actionText.setOnClickListener(listener);
    }

    public void applyStyle(){

        // Padding is given in dp and converted by screen density: at density 2.0 the top is 32 px,
        // the bottom 16 px and the left 22 px, with no right padding.
        inputField.setBackground(context.getResources().getDrawable(R.drawable.input_field_normal_white_background));
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int paddingTop = (int)(16 * context.getResources().getDisplayMetrics().density);
        int paddingBottom = (int)(8 * context.getResources().getDisplayMetrics().density);
        int paddingSide = (int)(11 * context.getResources().getDisplayMetrics().density);
        inputField.setPadding(paddingSide,paddingTop,0,paddingBottom);

    }
}
