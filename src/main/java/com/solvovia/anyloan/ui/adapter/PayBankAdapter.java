/*
 * Adapter for payment banks; each row shows a bank icon and name from bank_list_item. Rows are
 * recycled through a holder stored under the layout id as the tag key, and icons load through
 * ImageLoader with the owning ListView. The static formatLimit turns a single-payment limit into
 * text in 万 and 千 units.
 */
package com.solvovia.anyloan.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.entity.PayBank;
import com.solvovia.anyloan.util.ImageLoader;

import java.util.ArrayList;

public class PayBankAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PayBank> banks;

    /**
     * Serves both as the inflated layout and as the holder's tag key; keyed setTag needs a
     * resource id, and this id qualifies.
     */
    private int layoutRes = R.layout.bank_list_item;
    private ListView listView;

    public PayBankAdapter(Context context, ArrayList<PayBank> banks, ListView listView) {
        this.context = context;
        this.banks = banks;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayBankViewHolder holder;
        if (convertView == null) {
            convertView = inflateItemView();
            holder = createViewHolder(convertView);
            convertView.setTag(layoutRes, holder);
        } else {
            holder = (PayBankViewHolder) convertView.getTag(layoutRes);
        }

        bindViewHolder(holder, position);

        return convertView;
    }

    private View inflateItemView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the row root's layout_ attributes are ignored.
        return inflater.inflate(layoutRes, null);
    }

    private PayBankViewHolder createViewHolder(View convertView) {
        PayBankViewHolder holder = new PayBankViewHolder();
        holder.iconView = (ImageView) convertView.findViewById(R.id.item_icon);
        holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
        holder.checkboxView = (ImageView) convertView.findViewById(R.id.item_checkbox);
        return holder;
    }

    @SuppressLint("NewApi")
    private void bindViewHolder(PayBankViewHolder holder, int position) {
        PayBank bank = banks.get(position);
        // The checkbox is hidden on every bind, so no row shows it.
        holder.checkboxView.setVisibility(View.GONE);
        holder.nameView.setText(bank.getBankName());

        // 加载图片
        String url = bank.getBankIcon();
        if (!TextUtils.isEmpty(url)) {

            String holderKey;
            // The tag is the cache directory plus the md5 of the url, so each icon view carries
            // the key for the url it currently shows.
            String imageFile = ImageLoader.getCacheDirectory().concat(ImageLoader.md5(url));
            holderKey = imageFile;

            holder.iconView.setTag(holderKey);

            // A null return leaves the icon as it was; a non-null bitmap is shown at once.
            Bitmap bitmap = ImageLoader.loadImage(url, holder.iconView, listView, 0);
            if (bitmap != null) {
                holder.iconView.setImageBitmap(bitmap);
            }
        } else {
            // Clearing tag and image keeps a recycled row from showing the previous bank's icon
            // when this bank has none.
            holder.iconView.setTag(null);
            holder.iconView.setImageDrawable(null);
        }
    }

    /**
     * PayBankViewHolder.
     */
    class PayBankViewHolder {
        TextView labelView;
        ImageView iconView;
        TextView nameView;
        ImageView checkboxView;
    }

    /**
     * 格式化单笔额度
     * @param limit 单笔额度
     * @return 格式化后的额度
     */
    public static String formatLimit(Double limit) {
        String limitText = "";

        // 不限额
        if (limit == 0) {
            // Unboxing for this test throws NullPointerException on a null limit.
            limitText = "不限额";

            // < 1000
        } else if (limit < 1000) {
            // Double.toString gives "999.9" for 999.9, and cutting at the point truncates rather
            // than rounds, giving 单笔限额999.
            String s = Double.toString(limit);
            s = s.substring(0, s.indexOf("."));
            limitText = "单笔限额" + s;

            // [1000, 10000)
        } else if (limit < 10000) {
            // For 3500, k is 3 and l is 500, giving 单笔限额3千500; 3000 gives 单笔限额3千.
            int k = (int) (limit / 1000);
            int l = (int) (limit - 1000 * k);

            limitText = (l > 0) ? ("单笔限额" + k + "千" + l) : ("单笔限额" + k + "千");

            // >= 10000
        } else if (limit >= 10000) {
            // For 25300, m is 2, k is 5 and l is 300, giving 单笔限额2万5千300. For 20050, k is 0,
            // giving 单笔限额2万零50.
            int m = (int) (limit / 10000);
            // 万以下的处理
            int k = (int) ((limit % 10000) / 1000);
            int l = (int) (limit - 10000 * m - k * 1000);

            limitText = (k > 0) ? ((l > 0) ? ("单笔限额" + m + "万" + k + "千" + l) : ("单笔限额"
                    + m + "万" + k + "千")) : ((l > 0) ? ("单笔限额" + m + "万零" + l) : ("单笔限额" + m + "万"));
        }

        // A NaN limit fails every test and returns the empty initial text.
        return limitText;
    }
}
