/*
 * Hosts the chat screen. On creation it requires a website ID from Crisp.configure, hands the
 * application context to Crisp, applies the theme from o.b() and adds the chat fragment once.
 * Window insets are split so the content frame pads itself for the side and bottom bars and passes
 * only the top inset on. onDestroy calls Crisp.c(), which replays kept-back requests and drops the
 * stored context.
 */
package im.crisp.client;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import im.crisp.client.internal.ui.fragment.a_2;
import im.crisp.client.internal.utils.j;
import im.crisp.client.internal.utils.o;

import org.junit.Assert;

/**
 * Main {@link android.app.Activity} that holds the SDK's {@link androidx.fragment.app.Fragment}.
 */
public final class ChatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // JUnit's assertNotNull throws an AssertionError with this message when Crisp.b() is null,
        // so the activity stops before any view is built.
        Assert.assertNotNull(
                "Crisp ChatBox SDK has not been configured yet. Please make sure to call Crisp.configure(String websiteID) first!",
                Crisp.b()
        );
        Crisp.a(getApplicationContext());
        // Set before setContentView so that the inflated views take this theme.
        setTheme(o.b());
        setContentView(R.layout.crisp_activity_chat);

        final FrameLayout contentView = findViewById(R.id.content_chat);
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, insets) -> {
            contentView.setPadding(
                    insets.getSystemWindowInsetLeft(),
                    0,
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
            );
            return insets.replaceSystemWindowInsets(
                    0,
                    insets.getSystemWindowInsetTop(),
                    0,
                    0
            );
        });

        // When the activity is recreated, the fragment manager restores the earlier fragment
        // itself, so adding one here would stack a second copy.
        if (savedInstanceState == null) {
            b();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Crisp.c();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout flags are reapplied on every resume and on every window focus change.
        a();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        j.a().a(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        a();
    }

    private void b() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        a_2 fragment = new a_2();
        ft.add(R.id.fragment_chat_placeholder, fragment);
        ft.commit();
    }

    private void a() {
        // Let the layout extend behind the system bars
        getWindow().getDecorView().setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
