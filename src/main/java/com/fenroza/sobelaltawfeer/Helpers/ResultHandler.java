/*
 * Checks the status field of a server JSON reply and returns true only when it reads as true. A
 * false status also pops up a dialog showing the reply's message.
 */
package com.fenroza.sobelaltawfeer.Helpers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenroza.sobelaltawfeer.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultHandler {
    public Boolean validateHandlerResult(final Activity activity, JSONObject jsonObject) {
        // A reply without a status field returns false silently, with no dialog.
        if (jsonObject.has("status")) {
            try {
                if (jsonObject.getBoolean("status")) {
                    return true;
                }
                else {
                    final Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.error_response_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Back presses and outside touches cannot close this dialog; only the done
                    // button can. The method returns false at once without waiting for the user.
                    dialog.setCancelable(false);
                    TextView msg = dialog.findViewById(R.id.status);
                    Button done = dialog.findViewById(R.id.done);
                    msg.setText(jsonObject.optString("message"));
                    Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), "DroidKufi-Regular_0.ttf");
                    msg.setTypeface(myTypeface);
                    done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                    dialog.show();
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }

        }
        return false;
    }
}
