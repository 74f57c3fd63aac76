/*
 * Displays a room's announcement. showNotice shows the dialog at 75% width, asks Api.getRoomNotice
 * for that room, and writes the reply's announcement field into hint. The close button calls hide.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.ui.BaseDialog2;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import okhttp3.Response;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomHintDialog extends BaseDialog2 {

    public RoomHintDialog(Context context) {
        super(context);
    }

    @BindView(R.id.hint)
    TextView hint;

    @Override
    public void setup() {
        super.setup();
        bindViews();
    }

    public void showNotice(String roomId) {
        super.onShow();
        setWidthRatio(0.75f);
        // The dialog is already visible before the reply arrives, so hint shows its earlier text
        // until onSuccess replaces it.
        Api.getRoomNotice(roomId, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return RoomHintDialog.this.context;
            }

            @Override
            public void onSuccess(String toJson, Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(toJson);
                    // getString throws JSONException when the key is missing, and the JSONObject
                    // constructor throws it when the body is not a JSON object. The catch only
                    // prints the error, and hint keeps its text.
                    String notice = json.getString("announcement");
                    hint.setText(notice);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    @OnClick(R.id.close)
    public void hide() {
        super.hide();
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_hint_dialog;
    }
}
