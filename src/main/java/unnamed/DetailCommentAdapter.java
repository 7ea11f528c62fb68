/*
 * Backs the detail page's comment list. Each Comment in items is bound to a recycled row view
 * through a CommentViewHolder kept as the view's tag. Each field is shown or hidden per comment,
 * and fresh click listeners for delete, reply and user profile are attached on every bind, each
 * capturing the comment and its position. items and page are package-visible so those listeners
 * and the delete flow can reach the page and remove entries from the same list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.component.LayoutImageView;
import cn.zhui.client2060256.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailCommentAdapter extends BaseAdapter {
    /**
     * Holds the caller's list by reference. FadeOutAnimationListener removes deleted comments from
     * it directly and then calls notifyDataSetChanged.
     */
    ArrayList items;
    final WeShopDetailPageView page;
    private LayoutInflater inflater;
    /**
     * Avatar edge in pixels, converted from 40dp once at construction. It is used both as the
     * requested image size and as the loader's target size.
     */
    private int avatarSize;

    public DetailCommentAdapter(WeShopDetailPageView pageView, ArrayList data){
        this.page = pageView;
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
        this.items = data;
        this.avatarSize = ImageUtils.dpToPxFloat(WeShopDetailPageView.getActivity(pageView),40.0F);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so after a removal every later row's id shifts down by
        // one.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Entries must be Comment objects or null. A null entry returns convertView unchanged,
        // which may itself be null.
        Comment item = (Comment)this.items.get(position);
        CommentViewHolder holder = null;
        if(item != null) {
            View itemView = convertView;
            // Inflates only when there is no recycled view. The holder is stored as the tag so
            // later reuse skips the lookups.
            if(convertView==null){
                itemView = this.inflater.inflate(R.layout.detail_comment_item2, null);
                holder = new CommentViewHolder(this);
                holder.avatar = ((ImageView)itemView.findViewById(R.id.detail_comment_avatar));
                holder.nameText = ((TextView)itemView.findViewById(R.id.detail_comment_name_text));
                holder.genderIcon=((ImageView)itemView.findViewById(R.id.detail_comment_gender_icon));
                holder.timeText = ((TextView)itemView.findViewById(R.id.detail_comment_time_text));
                holder.contentText = ((TextView)itemView.findViewById(R.id.detail_comment_content_text));
                holder.replyIcon=((ImageView)itemView.findViewById(R.id.detail_comment_level_icon));
                holder.deleteButton = ((TextView)itemView.findViewById(R.id.detail_comment_reply_button));
                holder.imageLayout = ((LayoutImageView)itemView.findViewById(R.id.detail_comment_image_layout));

                itemView.setTag(holder);
            }else{
                // Assumes every recycled view came from the branch above and carries a
                // CommentViewHolder tag.
                holder = (CommentViewHolder)itemView.getTag();
            }
            //IMAGEs
            if(item.images != null && item.images.size()>0){

                holder.imageLayout.setVisibility(View.VISIBLE);
                holder.imageLayout.setImageResource(WeShopDetailPageView.getActivity(this.page), item.images);
            }else{
                holder.imageLayout.setVisibility(View.GONE);
            }
            //AVATAR
            if(!item.avatarUrl.equals("")){
                holder.avatar.setVisibility(View.VISIBLE);
                // Requests the avatar at avatarSize on both sides, passing the activity's
                // defaultImage to the loader.
                WeShopDetailPageView.getActivity(this.page).imageLoader.loadImageWithBitmap(WeShopDetailPageView.getActivity(this.page), ImageUrlBuilder.build(WeShopDetailPageView.getActivity(this.page),item.avatarUrl,this.avatarSize,this.avatarSize), holder.avatar,WeShopDetailPageView.getActivity(this.page).defaultImage,this.avatarSize,this.avatarSize,null, 0);
            }else{
                holder.avatar.setVisibility(View.GONE);
            }
            //USERNAME
            if(!item.userName.equals("")){
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(item.userName);
            }else{
                holder.nameText.setVisibility(View.GONE);
            }
            //GENDER
            if(item.gender!=0){
                holder.genderIcon.setVisibility(View.VISIBLE);
                if(item.gender==1){
                    holder.genderIcon.setImageResource(R.drawable.frame_for_male);
                }else{
                    holder.genderIcon.setImageResource(R.drawable.frame_for_female);
                }
            }else{
                holder.genderIcon.setVisibility(View.GONE);
            }
            //TIMESTAMP
            if(!item.time.equals("")){
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(item.time);
            }else{
                holder.timeText.setVisibility(View.GONE);
            }
            //CONTENT
            if(!item.content.equals("")){
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(item.content);
            }else{
                holder.contentText.setVisibility(View.GONE);
            }
            //DELETE BUTTON
            if(item.canDelete){
                holder.deleteButton.setVisibility(View.VISIBLE);
            }else{
                holder.deleteButton.setVisibility(View.GONE);
            }
            //DELETE/REPLY
            holder.deleteButton.setOnClickListener(new DeleteCommentClickListener(this,item,position));
            //REPLY FOR FLOOR
            holder.replyIcon.setOnClickListener(new DetailCommentReplyListener(this,item,position));
            //USER PROFILE
            holder.avatar.setOnClickListener(new UserProfileClickListener(this,item));

            return itemView;
        }else{
            return convertView;
        }
    }
}
