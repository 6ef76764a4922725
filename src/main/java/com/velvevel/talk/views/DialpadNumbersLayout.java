/*
 * A keypad view: once inflated, it finds the twelve key views by id and registers itself as their
 * click handler, and also as the long-click handler for the zero key. Each click is turned into a
 * DialpadKey and passed to the DialpadListener given through setViewListener. A long press on zero
 * sends PLUS instead. Presses that arrive before a listener is set are dropped.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.velvevel.talk.R;

/**
 * Acts as the click and long-click handler for its own child keys, so one switch on the view id
 * routes every key.
 */
public class DialpadNumbersLayout extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    /*** Views ***/

    private RelativeLayout oneButton;
    private RelativeLayout twoButton;
    private RelativeLayout threeButton;
    private RelativeLayout fourButton;
    private RelativeLayout fiveButton;
    private RelativeLayout sixButton;
    private RelativeLayout sevenButton;
    private RelativeLayout eightButton;
    private RelativeLayout nineButton;
    private RelativeLayout zeroButton;
    private RelativeLayout asteriskButton;
    private RelativeLayout diezButton;

    /*** Listeners ***/

    private DialpadListener viewListener;

    /*** Constructors ***/

    public DialpadNumbersLayout (Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /*** Getters ***/

    public DialpadListener getViewListener() {
        return viewListener;
    }

    /*** Callbacks ***/

    @Override
    public void onClick(View v) {
        // A missing listener makes the tap a no-op rather than an error, so the keypad works
        // before a listener is attached.
        if(getViewListener() != null){
            // A view whose id is not in the switch produces no callback.
            switch (v.getId()){
                case R.id.one:
                    getViewListener().onKeyPressed(DialpadKey.ONE);
                    break;
                case R.id.two:
                    getViewListener().onKeyPressed(DialpadKey.TWO);
                    break;
                case R.id.three:
                    getViewListener().onKeyPressed(DialpadKey.THREE);
                    break;
                case R.id.four:
                    getViewListener().onKeyPressed(DialpadKey.FOUR);
                    break;
                case R.id.five:
                    getViewListener().onKeyPressed(DialpadKey.FIVE);
                    break;
                case R.id.six:
                    getViewListener().onKeyPressed(DialpadKey.SIX);
                    break;
                case R.id.seven:
                    getViewListener().onKeyPressed(DialpadKey.SEVEN);
                    break;
                case R.id.eight:
                    getViewListener().onKeyPressed(DialpadKey.EIGHT);
                    break;
                case R.id.nine:
                    getViewListener().onKeyPressed(DialpadKey.NINE);
                    break;
                case R.id.zero:
                    getViewListener().onKeyPressed(DialpadKey.ZERO);
                    break;
                case R.id.asterisk:
                    getViewListener().onKeyPressed(DialpadKey.ASTERISK);
                    break;
                case R.id.diez:
                    getViewListener().onKeyPressed(DialpadKey.DIEZ);
                    break;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // onFinishInflate runs after the children exist, so findViewById can find them here. Each
        // cast needs the key view in the layout XML to be a RelativeLayout, or a
        // ClassCastException is thrown.
        oneButton = (RelativeLayout)findViewById(R.id.one);
        oneButton.setOnClickListener(this);
        twoButton = (RelativeLayout)findViewById(R.id.two);
        twoButton.setOnClickListener(this);
        threeButton = (RelativeLayout)findViewById(R.id.three);
        threeButton.setOnClickListener(this);
        fourButton = (RelativeLayout)findViewById(R.id.four);
        fourButton.setOnClickListener(this);
        fiveButton = (RelativeLayout)findViewById(R.id.five);
        fiveButton.setOnClickListener(this);
        sixButton = (RelativeLayout)findViewById(R.id.six);
        sixButton.setOnClickListener(this);
        sevenButton = (RelativeLayout)findViewById(R.id.seven);
        sevenButton.setOnClickListener(this);
        eightButton = (RelativeLayout)findViewById(R.id.eight);
        eightButton.setOnClickListener(this);
        nineButton = (RelativeLayout)findViewById(R.id.nine);
        nineButton.setOnClickListener(this);
        zeroButton = (RelativeLayout)findViewById(R.id.zero);
        zeroButton.setOnClickListener(this);
        // Only the zero key gets a long-click handler, matching the single case handled in
        // onLongClick.
        zeroButton.setOnLongClickListener(this);
        asteriskButton = (RelativeLayout)findViewById(R.id.asterisk);
        asteriskButton.setOnClickListener(this);
        diezButton = (RelativeLayout)findViewById(R.id.diez);
        diezButton.setOnClickListener(this);

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for the same touch. Zero therefore sends either ZERO or PLUS, never both.
        switch (v.getId()){
            case R.id.zero:
                if(getViewListener() != null){
                    getViewListener().onKeyPressed(DialpadKey.PLUS);
                }
                // The press is reported as handled even when no listener is set.
                return true;
        }
        return false;
    }

    /*** Setters ***/
    
    public void setViewListener(DialpadListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Each key carries the character it contributes to a dialed string. PLUS is never sent by
     * onClick; it comes only from a long press on zero.
     */
    public enum DialpadKey{

        ONE("1"),
        TWO("2"),
        THREE("3"),
        FOUR("4"),
        FIVE("5"),
        SIX("6"),
        SEVEN("7"),
        EIGHT("8"),
        NINE("9"),
        ZERO("0"),
        ASTERISK("*"),
        DIEZ("#"),
        PLUS("+");

        /**
         * Fixed when each constant is built and read through getValue.
         */
        private String value;

        DialpadKey(String value){
            this.value = value;
        }

        public String getValue(){
            return value;
        }

    }


    /*** LISTENERS ***/

    public interface DialpadListener {

        void onKeyPressed(DialpadKey key);
    }
}
