/*
 * Entrance effects for DialogBuilder; onStart plays the shake only when the effect is Shake.
 */
package com.renlaria.dialog;

/**
 * 对话框出现时的动画
 */
public enum AnimationType {
    Shake
}
