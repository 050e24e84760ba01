/*
 * Binds one feed item into the item_feed row and routes its taps to one of two callback
 * interfaces, chosen by which constructor built the binder. Exactly one of actions and listener is
 * non-null, and onBindViewHolder branches on actions to pick the wiring. Whether the feed is the
 * viewer's own comes from the uid GlobalDataUtil holds for the logged-in user, and it drives both
 * the follow button and the more button. The image and follow visibilities are set on every bind,
 * so a recycled row does not keep the previous feed's state.
 */
package app.discover.core.main.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.enums.common.PeriFollowEnum;
import com.lorsalin.pusa.base.model.other.PeriDiscoverBean;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

import app.generated.util.GlobalDataUtil;
import app.peri.binder.LayoutBinder;

/**
 * A feed row: author avatar and name, follow, text, first image, like count and a more button. In the list of all
 * users (FeedActions) the avatar opens the author's page, the row opens a chat and more, shown on
 * one's own feeds only, opens the feed menu; in one profile's list (FeedActionListener) the avatar
 * opens a chat and more deletes an own feed or reports the author.
 */
public class FeedBinder extends LayoutBinder<PeriDiscoverBean> {

    /**
     * Callbacks for the list of all users' feeds; each tap passes either the whole feed or just
     * the id that its action needs.
     */
    public interface FeedActions {
        void openChat(PeriDiscoverBean feed);

        void followUser(long uid);

        void openUserProfile(PeriDiscoverBean feed);

        void likeFeed(long feedId);

        void showMoreDialog(long feedId);
    }

    /**
     * Callbacks for one profile's feeds; the more tap is split here into delete or report, so the
     * caller never checks ownership itself.
     */
    public interface FeedActionListener {
        void followUser(long uid);

        void openChat(PeriDiscoverBean feed);

        void likeFeed(long feedId);

        void showDeleteDialog(long feedId);

        void onReportUser(long uid);
    }

    /**
     * Set only by the first constructor; null means the listener wiring applies instead.
     */
    private final FeedActions actions;

    private final FeedActionListener listener;

    // allUsers is true for the list of all users' feeds (FeedActions) and false for the feeds of
    // one profile (FeedActionListener); the listener type already tells the two lists apart.
    public FeedBinder(FeedActions actions, boolean allUsers) {
        super(R.layout.item_feed);
        this.actions = actions;
        this.listener = null;
    }

    public FeedBinder(FeedActionListener listener, boolean allUsers) {
        super(R.layout.item_feed);
        this.actions = null;
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriDiscoverBean feed) {
        View view = holder.itemView;
        long uid = feed.getUid();
        long feedId = feed.getId();
        // Compares the author with the logged-in user, so the logged-in user's info must be
        // present before any row binds.
        boolean mine = GlobalDataUtil.getInstance().getUserInfo().getUid() == uid;
        PeriImageLoadUtil.loadUrlCircle(view.getContext(), feed.getAvatar(), (ImageView) view.findViewById(R.id.feed_avatar));
        ((TextView) view.findViewById(R.id.feed_nick)).setText(feed.getNickName());
        ((TextView) view.findViewById(R.id.feed_content)).setText(feed.getContent());
        ImageView image = view.findViewById(R.id.feed_image);
        // Null and empty lists both count as no image; the view is hidden or shown on every bind
        // so a recycled row never keeps an earlier feed's picture visible, and only the first URL
        // is ever loaded.
        boolean hasImage = feed.getImages() != null && !feed.getImages().isEmpty();
        image.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            PeriImageLoadUtil.loadUrl(view.getContext(), feed.getImages().get(0), image);
        }
        ((TextView) view.findViewById(R.id.feed_like)).setText(String.valueOf(feed.getLikedTimes()));
        // After a follow the lists store UNFOLLOW, the next action, as the followed state.
        View follow = view.findViewById(R.id.feed_follow);
        // Example: an own feed hides follow; another user's feed whose followed equals UNFOLLOW's
        // value hides it too; any other value shows it.
        follow.setVisibility(mine || feed.getFollowed() == PeriFollowEnum.UNFOLLOW.getValue() ? View.GONE : View.VISIBLE);
        View like = view.findViewById(R.id.feed_like);
        View more = view.findViewById(R.id.feed_more);
        View avatar = view.findViewById(R.id.feed_avatar);
        if (actions != null) {
            avatar.setOnClickListener(v -> actions.openUserProfile(feed));
            view.setOnClickListener(v -> actions.openChat(feed));
            follow.setOnClickListener(v -> actions.followUser(uid));
            like.setOnClickListener(v -> actions.likeFeed(feedId));
            more.setOnClickListener(v -> actions.showMoreDialog(feedId));
            // Set on each bind because rows are recycled between own feeds and other users' feeds.
            more.setVisibility(mine ? View.VISIBLE : View.GONE);
        } else {
            // In this list the avatar opens a chat instead of the profile, and the row itself gets
            // no click listener.
            avatar.setOnClickListener(v -> listener.openChat(feed));
            follow.setOnClickListener(v -> listener.followUser(uid));
            like.setOnClickListener(v -> listener.likeFeed(feedId));
            // mine is captured at bind time, so the choice between delete and report follows the
            // feed currently bound to the row.
            more.setOnClickListener(v -> {
                if (mine) {
                    listener.showDeleteDialog(feedId);
                } else {
                    listener.onReportUser(uid);
                }
            });
        }
    }
}
