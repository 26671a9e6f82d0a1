/*
 * Enumerates four kinds: item stacks, money, experience and PlayerPoints.
 */
package me.old.Enums;

public enum ItemType {

	ITEMSTACK,MONEY,EXP,PLAYERPOINTS
}
