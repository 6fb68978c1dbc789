package app.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.chat.conversations.ConversationsFragment;
import app.ui.networking.ContactsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two fixed pages: conversations first, contacts second.
 */
public final class ChatPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both fragments are created once with the adapter, and getItem returns the same instances on every
     * call.
     */
    private final ConversationsFragment firstFragment = new ConversationsFragment();
    private final ContactsFragment secondFragment = new ContactsFragment();

    public ChatPagerAdapter(FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
    }

    @Override
    public int getCount() {
        // Must stay in step with getItem, which maps position 0 to the first fragment and any other
        // position to the second.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0, negatives included, gives the second fragment.
        return position == 0 ? this.firstFragment : this.secondFragment;
    }

}
