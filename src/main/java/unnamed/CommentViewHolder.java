/*
 * Holds the child views of one comment row, so DetailCommentAdapter can rebind a recycled row
 * without repeated findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.component.LayoutImageView;

final class CommentViewHolder {
    
    CommentViewHolder(DetailCommentAdapter adapter){}
    
    ImageView avatar;
    TextView nameText;
    ImageView genderIcon;
    TextView timeText;
    TextView contentText;
    ImageView replyIcon;
    TextView deleteButton;
    LayoutImageView imageLayout;
    
}
