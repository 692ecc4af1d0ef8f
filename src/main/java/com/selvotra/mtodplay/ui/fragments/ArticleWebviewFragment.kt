/*
 * Displays one article in a WebView. The slug from the navigation arguments is appended to a fixed
 * base URL, and the page loads with JavaScript enabled. The binding exists only between
 * onCreateView and onDestroyView, where it is cleared.
 */
package com.selvotra.mtodplay.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.databinding.ArticleWebviewBinding

class ArticleWebviewFragment : ReloadableFragment() {
    private lateinit var slug: String

    private var _binding: ArticleWebviewBinding? = null
    private val binding get() = _binding!!

    override fun getSelfNavDirections(): Nothing? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ArticleWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // slug is lateinit, so if the fragment has no arguments, the loadUrl call below throws
        // UninitializedPropertyAccessException.
        arguments?.let { slug = ArticleWebviewFragmentArgs.fromBundle(it).slug }
        binding.toolBar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        binding.brandLogo.setImageResource(R.drawable.brand_motortrend)
        binding.articleWebView.apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            loadUrl("https://www.autoarticles.example/${slug}")
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
