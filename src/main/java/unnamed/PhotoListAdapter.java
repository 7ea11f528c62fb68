/*
 * Shows product photo URLs as rows that span the full screen width, with a height of 739/1000 of
 * that width. Each row view keeps its ImageView as its tag. Every image is requested and decoded
 * at the same size through the activity's image loader.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopDetailPageView;

import java.util.List;

public final class PhotoListAdapter  extends BaseAdapter{

  private WeShopDetailPageView page;
  private List items;
  private LayoutInflater inflater;

  public PhotoListAdapter(WeShopDetailPageView pageView, List data){
    this.page=pageView;
    this.items=data;
    this.inflater=LayoutInflater.from(WeShopDetailPageView.getActivity(pageView));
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
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // items must contain Strings; any other type throws ClassCastException.
    String item = (String)this.items.get(position);
    View itemView = convertView;
    ImageView imageView = null;
    if(convertView==null){
      itemView = this.inflater.inflate(R.layout.detail_photo_item, null);
      imageView = ((ImageView)itemView.findViewById(R.id.detail_photo_item_image_view));
      // The size is set only when the view is inflated. Recycled rows keep whatever size they were
      // given then.
      imageView.getLayoutParams().width=WeShopDetailPageView.getActivity(this.page).screenWidth;
      // Integer arithmetic truncates the result. For example, width 1080 gives 1080*739=798120,
      // and 798120/1000 = 798 pixels.
      imageView.getLayoutParams().height=WeShopDetailPageView.getActivity(this.page).screenWidth*739/1000;
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      itemView.setTag(imageView);
    }else{
      // The tag here is the ImageView itself, not a holder object.
      imageView = (ImageView)convertView.getTag();
    }
    // The requested URL size and the loader's target size both match the view's dimensions.
    WeShopDetailPageView.getActivity(this.page).imageLoader.loadImageWithBitmap(WeShopDetailPageView.getActivity(this.page), ImageUrlBuilder.build(WeShopDetailPageView.getActivity(this.page), item,WeShopDetailPageView.getActivity(this.page).screenWidth,WeShopDetailPageView.getActivity(this.page).screenWidth*739/1000), imageView,WeShopDetailPageView.getActivity(this.page).defaultImage, WeShopDetailPageView.getActivity(this.page).screenWidth, WeShopDetailPageView.getActivity(this.page).screenWidth*739/1000, null, 0);
    return itemView;
  }

}
