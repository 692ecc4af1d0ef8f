package com.selvotra.mtodplay.ui.fragments.onboarding

import androidx.viewpager.widget.ViewPager
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

//  Property reference to OnboardingFragment.showViewPager used when the view state is restored
internal class ViewStateRestoredShowViewPagerReference

//  Constructor of the parent class
(
	//  The OnboardingFragment object
	fragment: OnboardingFragment
) : MutablePropertyReference0(fragment) {
	//  Getter method
	override fun get(): Any? {
		// Reads through the receiver each time, so it returns whatever ViewPager the fragment
		// holds when the view state is restored.
		return (receiver as OnboardingFragment).showViewPager
	}

	//  Setter Method
	override fun set(value: Any?) {
		(receiver as OnboardingFragment).showViewPager = value as ViewPager?
	}

	//  Required: Name of the property
	override fun getName(): String {
		return "showViewPager"
	}

	//  Required: The class it belongs to
	override fun getOwner(): KDeclarationContainer {
		return Reflection.getOrCreateKotlinClass(OnboardingFragment::class.java)
	}

	//  Required: Getter signature
	override fun getSignature(): String {
		// Must match the getter of showViewPager exactly: no arguments and a ViewPager result. A
		// type change must update this string.
		return "getShowViewPager()Landroidx/viewpager/widget/ViewPager;"
	}
}
