package im.crisp.client.internal.ui.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import chat.ChatOptions;
import chat.ConfirmationRequiredException;
import chat.DeadAction;
import im.crisp.client.R;
import im.crisp.client.internal.cache.ChatCache;
import im.crisp.client.internal.data.ActionData.ActionCallback;
import im.crisp.client.internal.data.ContactData.ContactChannel;
import im.crisp.client.internal.data.Message;
import im.crisp.client.internal.data.Session;
import im.crisp.client.internal.data.Session.SessionState;
import im.crisp.client.internal.data.content.ContentPayload;
import im.crisp.client.internal.data.content.GalleryContent;
import im.crisp.client.internal.network.ChatClient;
import im.crisp.client.internal.network.ChatClient.ChatEventListener;
import im.crisp.client.internal.network.NetworkManager;
import im.crisp.client.internal.network.events.inbound.AcknowledgeEvent;
import im.crisp.client.internal.network.events.inbound.ClosedEvent;
import im.crisp.client.internal.network.events.inbound.ConnectedEvent;
import im.crisp.client.internal.network.events.inbound.ErrorEvent;
import im.crisp.client.internal.network.events.inbound.SessionUpdateEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.network.rest.RestClient;
import im.crisp.client.internal.network.rest.RestClient.RestListener;
import im.crisp.client.internal.ui.fragment.dialog.ConfirmDialog;
import im.crisp.client.internal.ui.fragment.dialog.ConfirmDialog.ConfirmDialogListener;
import im.crisp.client.internal.ui.fragment.dialog.DebugDialog;
import im.crisp.client.internal.ui.fragment.dialog.InfoDialog;
import im.crisp.client.internal.ui.fragment.dialog.NoticeDialog;
import im.crisp.client.internal.utils.Smiley;
import im.crisp.client.internal.utils.TextFormatter;
import im.crisp.client.internal.utils.ThemeUtils;

import java.util.Date;
import java.util.EnumSet;
import java.util.List;

/**
 * Container for the chat.
 *
 * Holds the header, messages, media selection and compose child fragments, the status banners
 * and the alert, and opens the {@link GalleryFragment} and the dialogs on top of them.
 *
 * @see #addChildFragments()
 * @see HeaderFragment
 * @see MessagesFragment
 * @see ComposeFragment
 * @see #openGallery(GalleryContent)
 * @see #popGalleryScreen()
 */
public final class ChatFragment extends Fragment {

    /**
     * Time a session must have been in dead state before the dead banner is shown.
     */
    private static final int DEAD_SESSION_TIMEOUT_MS = 3 * 60 * 1000;

    /**
     * Key to store & retrieve the media selection drawer's visibility across config changes.
     */
    private static final String KEY_MEDIA_SELECTION_SHOWN = "mediaSelectionShown";

    /**
     * Tag to distinguish a dialog from other top-level fragments.
     *
     * @see FragmentManager#findFragmentByTag(String)
     */
    private static final String TAG_DIALOG = "im.crisp.client.dialog";

    /**
     * Back stack name of the {@link GalleryFragment}.
     */
    private static final String TAG_GALLERY = "Gallery";

    /**
     * Banner shown when the current session is in dead state.
     *
     * @see #showDeadBanner(Context, ActionCallback)
     */
    private LinearLayout deadBanner;

    /**
     * Separator of the dead banner.
     */
    private View deadBannerSeparator;

    /**
     * Banner shown while the client is offline.
     *
     * @see #setOfflineBannerVisible(boolean)
     */
    private LinearLayout offlineBanner;

    /**
     * Separator of the offline banner.
     */
    private View offlineBannerSeparator;

    /**
     * View showing that the email address is invalid or that an email address or phone number
     * should be provided; clicking it requests the change.
     *
     * @see #updateAlertBanner()
     */
    private AppCompatTextView alertText;

    /**
     * Container holding the media selection drawer.
     *
     * @see #showMediaSelection()
     * @see #hideMediaSelection()
     * @see #toggleMediaSelection()
     */
    private FrameLayout mediaSelectionContainer;

    /**
     * Button that opens the {@link DebugDialog} when clicked; hidden by default.
     *
     * @see R.id#fab_debug
     */
    private FloatingActionButton debugButton;

    /**
     * Identifier of the theme that the colors of this view were applied from.
     *
     * @see #applyThemeColors()
     */
    private int lastThemeId = 0;

    /**
     * Receives the realtime events that affect this screen.
     */
    private final ChatEventListener eventListener = new ChatEventListener() {

        /**
         * Latest settings received.
         *
         * @see #onSettingsUpdated(SettingsEvent)
         */
        private SettingsEvent settings;

        /**
         * Removes the offline banner once connected again.
         */
        @Override
        public void onConnected() {
            // Listener callbacks may arrive off the main thread, so view work is posted with
            // runOnUiThread. A null activity means the fragment is detached, and the event is
            // dropped.
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Hide the offline banner only when the REST client is online too.
                                if (RestClient.isOnline()) {
                                    setOfflineBannerVisible(false);
                                }
                            }
                        });
            }
        }

        @Override
        public void onMessageReceived(Message message) {
        }

        /**
         * @param content The content of the message.
         */
        @Override
        public void onContentReceived(ContentPayload content) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                hideMediaSelection();
                            }
                        });
            }
        }

        /**
         * @param content The media gallery image set.
         */
        @Override
        public void onGalleryReceived(GalleryContent content) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                openGallery(content);
                            }
                        });
            }
        }

        @Override
        public void onContactChannelChanged(ContactChannel channel) {
        }

        @Override
        public void onAcknowledged(AcknowledgeEvent event) {
        }

        @Override
        public void onClosed(ClosedEvent event) {
        }

        @Override
        public void onConnectedEvent(ConnectedEvent event) {
        }

        @Override
        public void onError(ErrorEvent event) {
        }

        /**
         * Shows the screen, shows the dead banner for a session that has been dead long enough
         * and refreshes the alert.
         *
         * @param event The session update event.
         */
        @Override
        public void onSessionUpdated(SessionUpdateEvent event) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                final View view = getView();
                                if (view != null) {
                                    // A session update ends the notice: only a NoticeDialog is
                                    // dismissed, and the screen is made visible.
                                    dismissDialog();
                                    view.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                // This check runs on the calling thread. Only showing the banner is posted to the
                // UI thread.
                final Session session = event.getSession();
                // The banner needs a dead session whose last update is more than 180000 ms old. An
                // update 200000 ms ago shows it; one exactly 180000 ms ago does not.
                if (ChatOptions.deadBannerEnabled && session != null
                        && session.getState() == SessionState.DEAD
                        && new Date().getTime() - session.getUpdatedAt().getTime() > DEAD_SESSION_TIMEOUT_MS) {
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    showDeadBanner(activity, DeadAction.getCallback());
                                }
                            });
                }
                else if (session != null && session.getState() != SessionState.DEAD) {
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    hideDeadBanner();
                                }
                            });
                }
                // The alert is refreshed only once the cache is ready, because updateAlertBanner
                // reads the session and settings from ChatCache.
                if (ChatCache.getInstance().isReady()) {
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    updateAlertBanner();
                                }
                            });
                }
            }
        }

        /**
         * Keeps the settings and re-applies the theme colors.
         *
         * @param event The settings event.
         */
        @Override
        public void onSettingsUpdated(SettingsEvent event) {
            // The event is stored before the activity check, so it is kept even while detached.
            settings = event;
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                applyThemeColors();
                            }
                        });
            }
        }

        @Override
        public void onSmileySelected(Smiley smiley) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                // Captures the outer instance for the static helper that runs on the UI thread.
                final ChatFragment fragment = ChatFragment.this;
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                callHideMediaSelection(fragment);
                            }
                        });
            }
        }

        /**
         * Asks for confirmation when the failure carries an action to run.
         *
         * @param throwable The failure.
         */
        @Override
        public void onFailure(Throwable throwable) {
            // Only failures that carry an action open a dialog. All other failures are ignored
            // here.
            if (throwable instanceof ConfirmationRequiredException) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    showConfirmDialog(((ConfirmationRequiredException) throwable).getAction());
                                }
                            });
                }
            }
        }

        @Override
        public void onMessagesCleared(List<Long> fingerprints) {
        }

        @Override
        public void onMediaSelectionToggled(boolean shown) {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                final ChatFragment fragment = ChatFragment.this;
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                callToggleMediaSelection(fragment);
                            }
                        });
            }
        }

        /**
         * Shows the offline banner.
         */
        @Override
        public void onDisconnected() {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                setOfflineBannerVisible(true);
                            }
                        });
            }
        }

        @Override
        public void onMessageSent(Message message) {
        }

        @Override
        public void onGalleryClosed() {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                callPopGalleryScreen(ChatFragment.this);
                            }
                        });
            }
        }

        @Override
        public void onMessageUpdated(Message message) {
        }

        @Override
        public void onInfoRequested() {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                showInfoDialog();
                            }
                        });
            }
        }

        @Override
        public void onMessageDelivered(Message message) {
        }

        @Override
        public void onMessageRemoved(Message message) {
        }

        /**
         * Refreshes the alert when the message with fingerprint {@code -10002} arrives.
         *
         * @param message The acknowledged message.
         */
        @Override
        public void onMessageAcknowledged(Message message) {
            final FragmentActivity activity = getActivity();
            // The fingerprint is compared before the activity is used. Other acknowledged messages
            // do not touch the alert.
            if (message.getFingerprint() == -10002L && activity != null) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                updateAlertBanner();
                            }
                        });
            }
        }
    };

    /**
     * Toggles the offline banner depending on the REST client's connectivity.
     */
    private final RestListener restListener = new RestListener() {

        /**
         * Removes the offline banner when the event stream is connected as well.
         */
        @Override
        public void onOnline() {
            // The offline banner covers both the event stream and the REST client. It hides only
            // when both are up, and onConnected makes the matching check from the other side.
            if (NetworkManager.getInstance().isConnected()) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread because connectivity may
                                    // change before the posted task runs.
                                    if (NetworkManager.isOnline()) {
                                        setOfflineBannerVisible(false);
                                    }
                                }
                            });
                }
            }
        }

        /**
         * Shows the offline banner.
         */
        @Override
        public void onOffline() {
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                setOfflineBannerVisible(true);
                            }
                        });
            }
        }
    };

    /**
     * Pops the {@link #TAG_GALLERY} back stack entry and everything above it.
     */
    private void popGalleryScreen() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Runs synchronously and pops the named gallery entry together with everything above
            // it. If no entry has that name, nothing is popped.
            fragmentManager.popBackStackImmediate(TAG_GALLERY, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Shows the dead banner, running {@code callback} when it is clicked.
     *
     * @param context  The Context passed to {@link ActionCallback#execute(Context)}.
     * @param callback The action run on click.
     * @see #deadBanner
     */
    private void showDeadBanner(final Context context, final ActionCallback callback) {
        // The listener keeps the given context and callback until hideDeadBanner clears it.
        deadBanner.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.execute(context);
                    }
                });
        deadBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Prepares a transaction that removes any existing {@link #TAG_DIALOG} dialog and adds a back
     * stack entry. The caller commits it by showing its dialog with it.
     *
     * @param childFragmentManager The manager holding the dialogs.
     */
    private FragmentTransaction replaceDialogWithBackStack(FragmentManager childFragmentManager) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        Fragment dialog = childFragmentManager.findFragmentByTag(TAG_DIALOG);
        if (dialog != null) {
            transaction.remove(dialog);
        }
        transaction.addToBackStack(null);
        return transaction;
    }

    /**
     * Opens the {@link GalleryFragment} for the given content on the {@link #TAG_GALLERY} back
     * stack entry.
     *
     * @param content The media gallery image set.
     */
    private void openGallery(GalleryContent content) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            GalleryFragment galleryFragment = GalleryFragment.newInstance(content);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_gallery, galleryFragment);
            // The name is what popGalleryScreen looks up. Each opened gallery adds another entry
            // under it.
            transaction.addToBackStack(TAG_GALLERY);
            // The commit is asynchronous, so the gallery appears on a later pass of the main
            // thread.
            transaction.commit();
        }
    }

    /**
     * Convenience method for calls originating outside this class.
     *
     * @see #popGalleryScreen()
     */
    static void callPopGalleryScreen(ChatFragment chatFragment) {
        chatFragment.popGalleryScreen();
    }

    /**
     * Shows a confirmation dialog. Cancelling finishes the activity, confirming runs
     * {@code action}.
     *
     * @param action An action to run when confirmed.
     */
    private void showConfirmDialog(final Runnable action) {
        FragmentManager parentFragmentManager = getFragmentManager();
        if (parentFragmentManager != null) {
            final FragmentTransaction transaction = replaceDialogWithBackStack(parentFragmentManager);

            ConfirmDialog.newInstance(
                    new ConfirmDialogListener() {

                        /**
                         * Finishes the activity.
                         */
                        @Override
                        public void onCancel() {
                            final FragmentActivity activity = getActivity();
                            if (activity != null) {
                                // Cancelling closes the whole host activity, not just the dialog.
                                activity.finish();
                            }
                        }

                        /**
                         * Runs the confirmed action.
                         */
                        @Override
                        public void onConfirm() {
                            // The action runs on whatever thread calls onConfirm. No UI-thread
                            // posting is done here.
                            action.run();
                        }
                    })
                    .show(transaction, TAG_DIALOG);
        }
    }

    /**
     * Toggles the visibility of the offline banner.
     *
     * @param visible Whether or not to show the banner.
     */
    private void setOfflineBannerVisible(boolean visible) {
        offlineBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Dismisses the `TAG_DIALOG`-tagged dialog if it is a {@link NoticeDialog}.
     */
    private void dismissDialog() {
        final FragmentManager parentFragmentManager = getFragmentManager();
        if (parentFragmentManager != null) {
            final DialogFragment notice = (DialogFragment) parentFragmentManager.findFragmentByTag(TAG_DIALOG);
            // Only a NoticeDialog is closed. Confirm and info dialogs shown under the same tag
            // stay open.
            if (notice instanceof NoticeDialog) {
                notice.dismiss();
            }
        }
    }

    /**
     * Convenience method for calls originating outside this class.
     *
     * @see #hideMediaSelection()
     */
    static void callHideMediaSelection(ChatFragment chatFragment) {
        chatFragment.hideMediaSelection();
    }

    /**
     * Removes the dead banner and its click listener.
     *
     * @see #showDeadBanner(Context, ActionCallback)
     */
    private void hideDeadBanner() {
        // Clearing the listener also releases the context and callback it captured.
        deadBanner.setOnClickListener(null);
        deadBanner.setVisibility(View.GONE);
    }

    /**
     * Convenience method for calls originating outside this class.
     *
     * @see #toggleMediaSelection()
     */
    static void callToggleMediaSelection(ChatFragment chatFragment) {
        chatFragment.toggleMediaSelection();
    }

    /**
     * Hides the media selection drawer.
     */
    private void hideMediaSelection() {
        mediaSelectionContainer.setVisibility(View.GONE);
    }

    /**
     * Adds the header, messages, media selection and compose child fragments.
     *
     * @see FragmentTransaction#add(int, Fragment)
     */
    private void addChildFragments() {
        // The child manager ties these fragments to this fragment and restores them after
        // recreation. That is why onCreateView adds them only when there is no saved state.
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();

        final HeaderFragment headerFragment = new HeaderFragment();
        transaction.add(R.id.fragment_header_placeholder, headerFragment);

        final MessagesFragment messagesFragment = new MessagesFragment();
        transaction.add(R.id.fragment_messages_placeholder, messagesFragment);

        final MediaSelectionFragment mediaSelectionFragment = new MediaSelectionFragment();
        transaction.add(R.id.fragment_media_selection_placeholder, mediaSelectionFragment);

        final ComposeFragment composeFragment = new ComposeFragment();
        transaction.add(R.id.fragment_compose_placeholder, composeFragment);

        // All four children are added in one asynchronous commit, so they appear together.
        transaction.commit();
    }

    /**
     * Shows the {@link InfoDialog}.
     */
    private void showInfoDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = replaceDialogWithBackStack(fragmentManager);

            // The TAG_DIALOG tag lets dismissDialog and replaceDialogWithBackStack find this
            // dialog.
            InfoDialog.newInstance()
                    .show(transaction, TAG_DIALOG);
        }
    }

    /**
     * Shows the {@link NoticeDialog}.
     */
    private void showNoticeDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction transaction = replaceDialogWithBackStack(fragmentManager);

            NoticeDialog.newInstance()
                    .show(transaction, TAG_DIALOG);
        }
    }

    /**
     * Shows the media selection drawer.
     */
    private void showMediaSelection() {
        mediaSelectionContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the alert from the cached session and settings: an invalid email address, or a
     * request for a phone number or an email address. Hides the alert when there is none.
     *
     * @see #alertText
     */
    private void updateAlertBanner() {
        final ChatCache chatCache = ChatCache.getInstance();
        final SessionUpdateEvent session = chatCache.getSession();
        final SettingsEvent settings = chatCache.getSettings();
        // With no session or no alert, the click listener is cleared as well, so a hidden alert
        // keeps no stale action.
        if (session == null || !session.hasAlert()) {
            alertText.setOnClickListener(null);
            alertText.setVisibility(View.GONE);
            return;
        }

        final Resources resources = getResources();

        // An invalid email takes precedence over any request for a contact channel.
        if (session.isEmailInvalid()) {
            alertText.setBackgroundColor(resources.getColor(R.color.crisp_chat_alert_red_background));

            alertText.setText(resources.getText(R.string.crisp_chat_chat_alerts_email_invalid));

            alertText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChatClient.getInstance().requestEmailChange();
                        }
                    });
        }
        else {
            // This branch needs cached settings: settings is dereferenced without a null check
            // whenever the session has an alert.
            final EnumSet<ContactChannel> channels = settings.contactData.getChannels();
            // Ask for a phone number only when it is the single channel offered.
            final boolean hasOnlyPhoneMessenger = channels.contains(ContactChannel.PHONE) && channels.size() == 1;

            // forceReply only selects the stronger wording. The click action is the same either
            // way.
            final boolean forceReply = settings.contactData.isForceReply();

            alertText.setBackgroundColor(resources.getColor(R.color.crisp_chat_alert_yellow_background));
            if (hasOnlyPhoneMessenger) {
                alertText.setText(resources.getText(
                        forceReply
                                ? R.string.crisp_chat_chat_alerts_warn_reply_phone_force
                                : R.string.crisp_chat_chat_alerts_warn_reply_phone_default));
                alertText.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChatClient.getInstance().requestContactChannel(ContactChannel.PHONE);
                            }
                        });
            }
            else {
                alertText.setText(resources.getText(
                        forceReply
                                ? R.string.crisp_chat_chat_alerts_warn_reply_email_force
                                : R.string.crisp_chat_chat_alerts_warn_reply_email_default));
                alertText.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChatClient.getInstance().requestContactChannel(ContactChannel.EMAIL);
                            }
                        });
            }
        }

        // Reached by every alert branch once text, color and listener are set.
        alertText.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the visibility of the media selection drawer.
     *
     * @see #mediaSelectionContainer
     */
    private void toggleMediaSelection() {
        // INVISIBLE counts as hidden here, so toggling from INVISIBLE shows the drawer.
        boolean visible = mediaSelectionContainer.getVisibility() == View.VISIBLE;
        mediaSelectionContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Applies a translucent shade of the theme color to the separators and the debug button.
     * When the theme changed since the first call, dismisses the notice and recreates the
     * activity.
     */
    private void applyThemeColors() {
        final int fanciestBlue = ThemeUtils.Colors.getThemeColor().getShade600();
        // One color serves both separators and the debug button, so they stay consistent.
        final int appliedAccentColor = ThemeUtils.Colors.addAlpha(fanciestBlue, 0.18f);

        deadBannerSeparator.setBackgroundColor(appliedAccentColor);
        offlineBannerSeparator.setBackgroundColor(appliedAccentColor);

        debugButton.setBackgroundTintList(ColorStateList.valueOf(appliedAccentColor));

        // Zero means no theme has been recorded. The first call records the current id without
        // recreating.
        if (lastThemeId == 0) {
            lastThemeId = ThemeUtils.getThemeId();
        }
        else if (ThemeUtils.getThemeId() != lastThemeId) {
            final FragmentActivity activity = getActivity();

            // Without an activity, lastThemeId stays unchanged, so the next call compares again.
            if (activity == null) {
                return;
            }
            // The new view shows a fresh notice after recreation, so the current notice is
            // dismissed first.
            dismissDialog();

            // Recreation rebuilds the views under the new theme. The new fragment instance starts
            // with lastThemeId at zero.
            activity.recreate();
        }
    }

    /**
     * {@inheritDoc}
     *
     * Inflates the layout, adds the child fragments on first creation, restores the media
     * selection drawer's visibility, applies the theme colors and shows the notice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.crisp_fragment_chat, container, false);

        deadBanner = view.findViewById(R.id.banner_status_dead);
        final AppCompatTextView deadLink = view.findViewById(R.id.link_banner_dead);
        // The layout's text is replaced by its linkified form.
        deadLink.setText(TextFormatter.linkify(deadLink.getText().toString()));
        deadBannerSeparator = view.findViewById(R.id.separator_banner_dead);

        offlineBanner = view.findViewById(R.id.banner_offline);
        offlineBannerSeparator = view.findViewById(R.id.separator_banner_offline);

        alertText = view.findViewById(R.id.alert);

        mediaSelectionContainer = view.findViewById(R.id.fragment_media_selection_placeholder);

        debugButton = view.findViewById(R.id.fab_debug);
        // Hidden in code whatever the layout declares.
        debugButton.setVisibility(View.GONE);
        debugButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager parentFragmentManager = getFragmentManager();
                        if (parentFragmentManager != null) {
                            // A null tag keeps the debug dialog out of TAG_DIALOG lookups, so
                            // other dialogs neither replace nor dismiss it.
                            DebugDialog.newInstance().show(parentFragmentManager, null);
                        }
                    }
                });

        // On restore, the child manager brings back the children. Adding them again would
        // duplicate them.
        if (savedInstanceState != null) {
            // A missing key reads as false, so the drawer stays hidden.
            final boolean showMediaSelection = savedInstanceState.getBoolean(KEY_MEDIA_SELECTION_SHOWN);
            if (showMediaSelection) {
                showMediaSelection();
            }
            else {
                hideMediaSelection();
            }
        }
        else {
            addChildFragments();

            // A fresh screen always starts with the drawer closed.
            hideMediaSelection();
        }

        // Runs on every view creation, so it records the theme id that later settings events
        // compare against.
        applyThemeColors();

        // The notice appears on every view creation, including after a config change. The next
        // session update dismisses it.
        showNoticeDialog();

        return view;
    }

    /**
     * Retains the drawer's visibility state before being destroyed and recreated.
     *
     * @see #KEY_MEDIA_SELECTION_SHOWN
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The drawer's visible state is read from the view itself, so it matches what the user
        // saw.
        final boolean showMediaSelection = mediaSelectionContainer.getVisibility() == View.VISIBLE;
        outState.putBoolean(KEY_MEDIA_SELECTION_SHOWN, showMediaSelection);
    }

    /**
     * Starts listening to chat and REST client events.
     *
     * @see #eventListener
     * @see #restListener
     */
    @Override
    public void onStart() {
        super.onStart();

        // Listeners are registered only between onStart and onStop. Events while stopped are
        // missed, and banners may stay stale until the next event.
        ChatClient.getInstance().addEventListener(eventListener);

        RestClient.addListener(restListener);
    }

    /**
     * Stops listening to chat and REST client events.
     *
     * @see #eventListener
     * @see #restListener
     */
    @Override
    public void onStop() {
        // Unregistered before super.onStop, the reverse of the order used in onStart.
        ChatClient.getInstance().removeEventListener(eventListener);

        RestClient.removeListener(restListener);

        super.onStop();
    }
}
