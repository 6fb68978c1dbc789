package app.pages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.v_2;

import app.chat.conversations.ConversationsFragment;
import app.ui.networking.ContactsFragment;

import app.kotlin.k_2;

/**
 * Two fixed pages: conversations first, contacts second.
 */
public final class ChatPagerAdapter extends v_2 {

    /**
     * Both fragments are created once with the adapter, and q returns the same instances on every
     * call.
     */
    private final ConversationsFragment firstFragment = new ConversationsFragment();
    private final ContactsFragment secondFragment = new ContactsFragment();

    public ChatPagerAdapter(FragmentManager fm) {
        super(fm);
        k_2.f(fm, "fm");
    }

    @Override
    public int c() {
        // Must stay in step with q, which maps position 0 to the first fragment and any other
        // position to the second.
        return 2;
    }

    @Override
    public Fragment q(int position) {
        // Any position other than 0, negatives included, gives the second fragment.
        return position == 0 ? this.firstFragment : this.secondFragment;
    }

}
