/*
 * Mutable per-particle state that DustField writes each frame; direction 0 rises and 1 falls, and
 * waveAxis 0 or 1 selects sine or cosine drift.
 */
package com.cysavan.whitestone;

class DustParticle {
	final DustField owner;
	DustParticle(DustField dust) { owner = dust; }
	
	VisibleSprite sprite;
	boolean fadingIn = false;
	float x, y, alpha;
	int direction;
	float width;
	float speed;
	
	double phase;
	float amplitude;
	int waveAxis;
}
