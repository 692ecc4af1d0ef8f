package com.selvotra.mtodplay.belsario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.selvotra.mtodplay.databinding.LayoutBelsarioMiniControllerBinding
import com.selvotra.mtodplay.ui.viewmodels.UserViewModel
import tv.belsario.api.session.VideoClient
import tv.belsario.api.session.VideoStatus

/**
 * The casting mini controller: shown while a receiver plays one of our videos, it names the screen
 * and opens the casting player on a tap. Hidden otherwise.
 */
class BelsarioMiniControllerFragment : Fragment(), VideoClient.VideoStatusListener {

    private var binding: LayoutBelsarioMiniControllerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutBelsarioMiniControllerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewModelProvider(requireActivity()).get(UserViewModel::class.java).userIp
            .observe(viewLifecycleOwner, BelsarioMiniControllerFragmentIpObserver())
        view.setOnClickListener { BelsarioManager.getInstance().showBelsarioPlayer(requireActivity()) }
    }

    override fun onStart() {
        super.onStart()
        BelsarioManager.getInstance().addVideoStatusListener(this)
        onVideoStatusUpdated(BelsarioManager.getInstance().videoStatus)
    }

    override fun onStop() {
        BelsarioManager.getInstance().removeVideoStatusListener(this)
        super.onStop()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onVideoStatusUpdated(videoStatus: VideoStatus?) {
        val binding = binding ?: return
        val playing = BelsarioManager.getInstance().currentPlayable != null
        binding.root.visibility = if (playing) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (playing && videoStatus?.playerState == 0) View.VISIBLE else View.GONE
        binding.subtitleView.text = BelsarioManager.getInstance().connectedScreen?.screenInfo?.model
    }
}
