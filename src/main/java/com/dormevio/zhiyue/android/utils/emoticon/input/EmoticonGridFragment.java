/*
 * Shows one page of emoticons in a grid and passes each tap to the host activity. A caller builds
 * it with newInstance, which stores the page size and page index as arguments. onViewCreated reads
 * them back, takes that page from the shared emoticon list as an EmoticonPage and binds it through
 * an EmoticonAdapter. The host activity must implement OnEmoticonSelectedListener; onAttach checks
 * this and keeps the reference until onDetach, and onItemClick forwards the tapped Emoticon to it.
 * The other lifecycle overrides wrap their super calls in NBS session hooks.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonPage;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonRepository;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class EmoticonGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Returns a fragment whose arguments hold the page index and maximum page size under "pageIdx"
     * and "maxPageSize", the keys onViewCreated reads. For example, newInstance(20, 2) makes a
     * fragment that later passes 20 and 2 on to EmoticonPage.
     */
    public static EmoticonGridFragment newInstance(int maxPageSize, int pageIdx) {
        EmoticonGridFragment fragment = new EmoticonGridFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("pageIdx", pageIdx);
        arguments.putInt("maxPageSize", maxPageSize);
        fragment.setArguments(arguments);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment", container);
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View inflate = inflater.inflate(R.layout.cutt_emoticon_grid, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridView gridView = (GridView) view.findViewById(R.id.emotion_grid);

        // Both values come from the arguments bundle, not from savedInstanceState. If the fragment
        // was not made through newInstance, getArguments returns null and the next line throws.
        Bundle arguments = getArguments();
        pageIndex = arguments.getInt("pageIdx");
        maxPageSize = arguments.getInt("maxPageSize");
        // EmoticonPage gets the full repository list plus the size and index, so every grid
        // fragment works from the same list but shows its own page.
        EmoticonPage emoticonPage = new EmoticonPage(EmoticonRepository.getEmoticons(), maxPageSize,
                pageIndex);
        gridView.setAdapter(new EmoticonAdapter(view.getContext(), emoticonPage));
        gridView.setOnItemClickListener(this);
    }

    /**
     * Kept from the arguments so onSaveInstanceState can write them out.
     */
    private int pageIndex;
    private int maxPageSize;
    /**
     * Writes under the same keys that newInstance uses.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pageIdx", pageIndex);
        outState.putInt("maxPageSize", maxPageSize);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time when the host cannot receive selections, instead of on the first
        // tap.
        if (!(activity instanceof OnEmoticonSelectedListener)) {
            throw new IllegalArgumentException(activity + " must implement interface " +
                    OnEmoticonSelectedListener.class.getSimpleName());
        }
        listener = (OnEmoticonSelectedListener) activity;
    }

    @Override
    public void onDetach() {
        // Cleared so that a click arriving after detach reaches no activity; onItemClick checks
        // for null.
        listener = null;
        super.onDetach();
    }

    private OnEmoticonSelectedListener listener;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        if (listener != null) {
            // getItemAtPosition asks the adapter set in onViewCreated, and the cast expects its
            // items to be Emoticon objects.
            listener.onEmoticonSelected((Emoticon) parent.getItemAtPosition(position));
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * The host activity must implement this to receive each emoticon tapped in the grid; onAttach
     * rejects any activity that does not.
     */
    public interface OnEmoticonSelectedListener {
        void onEmoticonSelected(Emoticon emoticon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end hook runs after it, so the traced span
        // covers the framework's create work. The other NBS begin/end pairs follow the same order.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }


    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
    }


    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment");
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment");
    }
}
