/*
 * Pairs two resource arrays by index, R.array.months for the cell text and R.array.month_images
 * for what a tap passes on, and shows the months in a three-column grid. Both arrays are read once
 * when the view is created. They must have the same order, and images must be at least as long as
 * months, or a tap on a later month throws.
 */
package app.com.kannadaCalFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.kannadaCalUtils.KanItemOffsetDecoration;
import app.com.kannadacalendar.KanCalenderView;
import app.com.kannadacalendar.KanMyApplication;
import app.com.kannadacalendar.R;

/**
 * Lists the twelve months in a grid. A tap opens KanCalenderView with the month's image, named by
 * the "title" extra.
 */
public class KanHomeFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cast to RecyclerView, so kan_fragment_home must have one at its
        // root. That same view is returned as the fragment's view.
        RecyclerView monthList = (RecyclerView) inflater.inflate(R.layout.kan_fragment_home, container, false);
        monthList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The spacing between grid cells comes from the item_offset dimension.
        monthList.addItemDecoration(new KanItemOffsetDecoration(requireContext(), R.dimen.item_offset));
        monthList.setAdapter(new MonthAdapter(getResources().getStringArray(R.array.months),
                getResources().getStringArray(R.array.month_images)));
        return monthList;
    }

    private class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] months;
        private final String[] images;

        MonthAdapter(String[] months, String[] images) {
            this.months = months;
            this.images = images;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The root of kan_item_month must be a TextView. It is given the typeface shared
            // through KanMyApplication.
            TextView monthName = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.kan_item_month, parent, false);
            monthName.setTypeface(KanMyApplication.typeface);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The item
            // needs nothing beyond itemView.
            return new RecyclerView.ViewHolder(monthName) { };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(months[position]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), KanCalenderView.class);
                    // The position is read when the item is clicked, not captured at bind time, so
                    // it matches the holder's current adapter position.
                    intent.putExtra("title", images[holder.getAdapterPosition()]);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The grid's size follows the months array only.
            return months.length;
        }
    }
}
