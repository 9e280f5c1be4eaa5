/*
 * Builds and shows a dialog with no title bar and a transparent window background, whose content
 * is an inflated progress layout with an optional message in its title text view. The three
 * shorter show overloads fill in defaults (no message, false, no cancel listener) and pass them on
 * to the four-argument version. That version creates a new dialog on every call and stores it in a
 * field, so getDialog returns the most recently shown dialog.
 */
package com.elvonix.Live_IPLscore.live_cricket_score.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.elvonix.Live_IPLscore.live_cricket_score.R;

public class CustomProgressDialog {

    /**
     * Replaced on each show call and null before the first one, so calling getDialog early returns
     * null.
     */
    private Dialog dialog;

    public Dialog show(Context context){
        return show(context,null);
    }

    public Dialog show(Context context, CharSequence message){
        return show(context,message,false);
    }

    public Dialog show(Context context, CharSequence message, boolean indeterminate){
        return show(context, message, indeterminate,null);
    }

    public Dialog show(Context context, CharSequence message, boolean indeterminate, DialogInterface.OnCancelListener cancelListener){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_progress_bar_dialog, null);
        // With a null message, the title view keeps whatever text the layout was inflated with.
        if(message!=null) {
            ((TextView) layout.findViewById(R.id.txtTitle)).setText(message);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A back press or a touch outside the dialog cancels it and calls cancelListener, if one
        // was given.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    public Dialog getDialog(){
        return dialog;
    }
}
