/*
 * Runnable that fills the commodity detail page from a loaded DetailData. It first stores the
 * actions, pictures and thumbnails on the page. It then sets text, visibility, images and
 * backgrounds for the main block, primary button, group row, option button, extra row, thumbnail
 * strip and share button. The listeners it creates keep this binder and read the page's stored
 * actions or this data when clicked. The page's response is shown at the end even when data is
 * null.
 */
package unnamed;

import android.app.Activity;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.CommodityDetailPageView;

public final class DetailBinder
  implements Runnable
{
  /**
   * view, data and activity are read by the click listeners this binder creates.
   */
  final CommodityDetailPageView view;
  final DetailData data;
  final Activity activity;

  public DetailBinder(CommodityDetailPageView paramCommodityDetailPageView, DetailData paramDetailData, Activity paramActivity)
  {
    this.view = paramCommodityDetailPageView;
    this.data = paramDetailData;
    this.activity = paramActivity;
  }

  @Override
  public final void run()
  {
    // With null data all binding is skipped and only the final showResponse call runs.
    if (this.data != null)
    {
      // groupInfo, optionInfo and extraInfo are dereferenced here, so they must be non-null; a null
      // commodity leaves its action and pictures unset.
      CommodityDetailPageView.setPrimaryAction(this.view, this.data.commodity == null ? null : this.data.commodity.action);
      CommodityDetailPageView.setGroupAction(this.view, this.data.groupInfo.action);
      CommodityDetailPageView.setPictures(this.view, this.data.commodity == null ? null : this.data.commodity.pictures);
      CommodityDetailPageView.setOptionAction(this.view, this.data.optionInfo.action);
      CommodityDetailPageView.setExtraAction(this.view, this.data.extraInfo.action);
      // Thumbnails must be stored on the page before ThumbnailAdapter is built below, because the
      // adapter reads them from the page.
      CommodityDetailPageView.setThumbnails(this.view, this.data.thumbnails);
      // The remaining binding runs only for a commodity; without one the views keep their current
      // state.
      if (this.data.commodity != null)
      {
        // Picture index 0 is read without a length check, so pictures must hold at least one entry
        // here.
        if (!CommodityDetailPageView.getPictures(this.view)[0].equals(""))
        {
          // square picture at 95% of the screen width
          int i = CommodityDetailPageView.getActivity(this.view).screenWidth * 95 / 100;
          // For example, a screen width of 720 gives 684, used for both the layout size and the
          // requested image size.
          CommodityDetailPageView.getPictureView(this.view).getLayoutParams().width = i;
          CommodityDetailPageView.getPictureView(this.view).getLayoutParams().height = i;
          // The same size goes to ImageUrlBuilder for the request URL and to the loader, which
          // uses the activity's default image.
          CommodityDetailPageView.getActivity(this.view).imageLoader.loadImageWithBitmap(this.activity, ImageUrlBuilder.build(this.activity, CommodityDetailPageView.getPictures(this.view)[0], i, i), CommodityDetailPageView.getPictureView(this.view), CommodityDetailPageView.getActivity(this.view).defaultImage, i, i, null, 0);
          CommodityDetailPageView.getPictureView(this.view).setOnClickListener(new AlbumOpenListener(this));
        }
        // An empty title, subtitle or summary leaves that view's current text, while the fields
        // below are hidden when empty.
        if (!this.data.commodity.title.equals(""))
          CommodityDetailPageView.getTitleView(this.view).setText(this.data.commodity.title);
        if (!this.data.commodity.subtitle.equals(""))
          CommodityDetailPageView.getSubtitleView(this.view).setText(this.data.commodity.subtitle);
        if (!this.data.commodity.summary.equals(""))
          CommodityDetailPageView.getSummaryView(this.view).setText(this.data.commodity.summary);
        // Visibility uses the raw values 0 for VISIBLE and 8 for GONE.
        if (!this.data.commodity.strikeThroughText.equals(""))
        {
          CommodityDetailPageView.getStrikeThroughView(this.view).setVisibility(0);
          CommodityDetailPageView.getStrikeThroughView(this.view).setText(this.data.commodity.strikeThroughText);
          // 16 is Paint.STRIKE_THRU_TEXT_FLAG, and setFlags sets the paint's flags to exactly this
          // value.
          CommodityDetailPageView.getStrikeThroughView(this.view).getPaint().setFlags(16);
        }
        else
        {
          CommodityDetailPageView.getStrikeThroughView(this.view).setVisibility(8);
        }
        if (!this.data.commodity.extraText.equals(""))
        {
          CommodityDetailPageView.getExtraTextView(this.view).setVisibility(0);
          CommodityDetailPageView.getExtraTextView(this.view).setText(this.data.commodity.extraText);
        }
        else
        {
          CommodityDetailPageView.getExtraTextView(this.view).setVisibility(8);
        }
        if (!this.data.commodity.remark.equals(""))
        {
          CommodityDetailPageView.getRemarkView(this.view).setVisibility(0);
          CommodityDetailPageView.getRemarkView(this.view).setText(this.data.commodity.remark);
        }
        else
        {
          CommodityDetailPageView.getRemarkView(this.view).setVisibility(8);
        }
        if (!this.data.commodity.note.equals(""))
        {
          CommodityDetailPageView.getNoteView(this.view).setVisibility(0);
          CommodityDetailPageView.getNoteView(this.view).setText(this.data.commodity.note);
        }
        else
        {
          CommodityDetailPageView.getNoteView(this.view).setVisibility(8);
        }
        // The primary button shows only when the commodity has a button and a primary action was
        // stored above; otherwise it is hidden.
        if ((this.data.commodity.button != null) && (CommodityDetailPageView.getPrimaryAction(this.view) != null))
        {
          if (this.data.commodity.button.visible)
          {
            CommodityDetailPageView.getPrimaryButton(this.view).setVisibility(0);
            CommodityDetailPageView.getPrimaryButton(this.view).setClickable(true);
            CommodityDetailPageView.getPrimaryButtonText(this.view).setText(this.data.commodity.button.text);
            // Styles 0, 1 and 2 give grey, orange and red, and any other style keeps the current
            // background; only an enabled button gets a click listener.
            if (!this.data.commodity.button.disabled)
            {
              switch (this.data.commodity.button.style)
              {
              case 0:
                CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(R.drawable.button_grey);
                break;
              case 1:
                CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(R.drawable.button_orange);
                break;
              case 2:
                CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(R.drawable.button_red);
                break;
              default:
                break;
              }
              CommodityDetailPageView.getPrimaryButton(this.view).setOnClickListener(new ActionButtonListener(this));
            }
            else
            {
              // A disabled button is drawn grey and stays visible and clickable, but no listener
              // is attached here.
              CommodityDetailPageView.getPrimaryButton(this.view).setBackgroundResource(R.drawable.button_grey);
            }
          }
          else
          {
            CommodityDetailPageView.getPrimaryButton(this.view).setVisibility(8);
          }
        }
        else
        {
          CommodityDetailPageView.getPrimaryButton(this.view).setVisibility(8);
        }
        // The group row shows only with a non-empty title; an empty info or extra keeps its view's
        // current text.
        if (this.data.groupInfo.title.equals(""))
        {
          CommodityDetailPageView.getGroupLayout(this.view).setVisibility(8);
        }
        else
        {
          CommodityDetailPageView.getGroupLayout(this.view).setVisibility(0);
          if (!this.data.groupInfo.title.equals(""))
            CommodityDetailPageView.getGroupTitleView(this.view).setText(this.data.groupInfo.title);
          if (!this.data.groupInfo.info.equals(""))
            CommodityDetailPageView.getGroupInfoView(this.view).setText(this.data.groupInfo.info);
          if (!this.data.groupInfo.extra.equals(""))
            CommodityDetailPageView.getGroupExtraView(this.view).setText(this.data.groupInfo.extra);
          // The row gets a click listener only when a group action was stored.
          if (CommodityDetailPageView.getGroupAction(this.view) != null)
            CommodityDetailPageView.getGroupLayout(this.view).setOnClickListener(new GroupButtonListener(this));
        }
        // The option button follows the same rules as the primary button, using the option action
        // and OptionButtonListener.
        if ((this.data.optionInfo.button != null) && (CommodityDetailPageView.getOptionAction(this.view) != null))
        {
          if (this.data.optionInfo.button.visible)
          {
            CommodityDetailPageView.getOptionButton(this.view).setVisibility(0);
            CommodityDetailPageView.getOptionButton(this.view).setClickable(true);
            CommodityDetailPageView.getOptionButtonText(this.view).setText(this.data.optionInfo.button.text);
            if (!this.data.optionInfo.button.disabled)
            {
              switch (this.data.optionInfo.button.style)
              {
              case 0:
                CommodityDetailPageView.getOptionButton(this.view).setBackgroundResource(R.drawable.button_grey);
                break;
              case 1:
                CommodityDetailPageView.getOptionButton(this.view).setBackgroundResource(R.drawable.button_orange);
                break;
              case 2:
                CommodityDetailPageView.getOptionButton(this.view).setBackgroundResource(R.drawable.button_red);
                break;
              default:
                break;
              }
              CommodityDetailPageView.getOptionButton(this.view).setOnClickListener(new OptionButtonListener(this));
            }
            else
            {
              CommodityDetailPageView.getOptionButton(this.view).setBackgroundResource(R.drawable.button_grey);
            }
          }
          else
          {
            CommodityDetailPageView.getOptionButton(this.view).setVisibility(8);
          }
        }
        else
        {
          CommodityDetailPageView.getOptionButton(this.view).setVisibility(8);
        }
        // Like the group row, the extra row shows only with a non-empty title.
        if (this.data.extraInfo.title.equals(""))
        {
          CommodityDetailPageView.getExtraLayout(this.view).setVisibility(8);
        }
        else
        {
          CommodityDetailPageView.getExtraLayout(this.view).setVisibility(0);
          if (!this.data.extraInfo.imageUrl.equals(""))
          {
            // The extra image view's current width is converted by ImageUtils.dpToPxFloat and used
            // as both the width and the height of the image request.
            int j = ImageUtils.dpToPxFloat(this.activity, CommodityDetailPageView.getExtraImageView(this.view).getWidth());
            CommodityDetailPageView.getActivity(this.view).imageLoader.loadImageWithBitmap(this.activity, ImageUrlBuilder.build(this.activity, this.data.extraInfo.imageUrl, j, j), CommodityDetailPageView.getExtraImageView(this.view), CommodityDetailPageView.getActivity(this.view).defaultImage, j, j, null, 0);
          }
          if (!this.data.extraInfo.title.equals(""))
            CommodityDetailPageView.getExtraTitleView(this.view).setText(this.data.extraInfo.title);
          if (!this.data.extraInfo.icon.equals(""))
          {
            // a bundled drawable is used when one exists, otherwise the icon is loaded
            int k = ImageUtils.getDrawableId(CommodityDetailPageView.getActivity(this.view), this.data.extraInfo.icon);
            // A loaded icon uses the icon view's current width and height and passes "png" and 1,
            // where the other loads pass null and 0.
            if (k == 0)
              CommodityDetailPageView.getActivity(this.view).imageLoader.loadImageWithBitmap(this.activity, this.data.extraInfo.icon, CommodityDetailPageView.getExtraIconView(this.view), CommodityDetailPageView.getActivity(this.view).defaultImage, CommodityDetailPageView.getExtraIconView(this.view).getWidth(), CommodityDetailPageView.getExtraIconView(this.view).getHeight(), "png", 1);
            else
              CommodityDetailPageView.getExtraIconView(this.view).setImageResource(k);
          }
          // The extra click view gets a listener only when an extra action was stored.
          if (CommodityDetailPageView.getExtraAction(this.view) != null)
            CommodityDetailPageView.getExtraClickView(this.view).setOnClickListener(new ExtraButtonListener(this));
        }
        // The strip shows only when thumbnails is non-null and non-empty and its first item has an
        // image URL; later items are not checked here.
        if ((this.data.thumbnails != null) && (this.data.thumbnails.size() != 0) && (!((ThumbnailItem)this.data.thumbnails.get(0)).imageUrl.equals("")))
        {
          CommodityDetailPageView.getThumbnailLayout(this.view).setVisibility(0);
          // A new adapter is set on each bind, and it reads the thumbnails stored on the page.
          ThumbnailAdapter localThumbnailAdapter = new ThumbnailAdapter(this.view, CommodityDetailPageView.getActivity(this.view));
          CommodityDetailPageView.getThumbnailList(this.view).setAdapter(localThumbnailAdapter);
        }
        else
        {
          CommodityDetailPageView.getThumbnailLayout(this.view).setVisibility(8);
        }
        // Share is set up for every commodity, and ShareClickListener reads the title and pictures
        // from this binder's data.
        CommodityDetailPageView.getShareButton(this.view).setImageResource(R.drawable.share);
        CommodityDetailPageView.getShareButton(this.view).setOnClickListener(new ShareClickListener(this));
      }
    }
    // This also runs for null data, so the page's response is shown after every run.
    CommodityDetailPageView.getActivity(this.view).showResponse(CommodityDetailPageView.getResponse(this.view));
  }
}
