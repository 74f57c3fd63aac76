/*
 * Keeps a queue of entering users and runs a single main-thread runnable that re-posts itself
 * every two seconds while running. addUser only enqueues, so startAnim must be called before
 * anything shows, and stopAnim drops any pending names.
 */
package com.zaldavex.voice.ui.live.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.http.okhttp.base.UserModel;

import java.util.LinkedList;

// "X entered the room" banner: users from IM type 5 are queued and shown one after another.
public class JoinRoomAnimView extends AppCompatTextView {
    private static final long SHOW_MS = 2000;
    private final LinkedList<UserModel> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            UserModel user = queue.poll();
            if (user == null) {
                setVisibility(View.INVISIBLE);
            } else {
                setText(user.getUser_nickname() + " 进入了房间");
                setVisibility(View.VISIBLE);
            }
            // Ticks continue while the queue is empty, so a user added later appears within 2 s.
            // For example, three queued users show at 0, 2 and 4 s, and the banner hides at 6 s.
            if (running) handler.postDelayed(this, SHOW_MS);
        }
    };

    public JoinRoomAnimView(Context context) {
        this(context, null);
    }

    public JoinRoomAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.INVISIBLE);
    }

    public void startAnim() {
        // Prevents a second copy of next from being posted, which would double the pace.
        if (running) return;
        running = true;
        handler.post(next);
    }

    public void addUser(UserModel user) {
        if (user != null) queue.add(user);
    }

    public void stopAnim() {
        running = false;
        queue.clear();
        handler.removeCallbacks(next);
    }
}
