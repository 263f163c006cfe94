/*
 * Stores one sparse row of a linear system. Each nonzero coefficient sits in a slot of three
 * parallel arrays (variable id, value, next slot), and the slots are chained from head into a
 * list. add and put walk the chain, then either update a matching entry or take a free slot and
 * link it in, doubling the arrays when no slot is free. remove unlinks an entry and marks its id
 * -1 so the slot can be reused. Every link or unlink also updates the variable's usageInRowCount
 * and its row membership through addToRow or removeFromRow.
 */
package app.solver;

import java.util.Arrays;

// Sparse row kept as a linked list inside parallel arrays, ordered by variable id.
public class ArrayLinkedRow implements LinearRow.RowVariables {
	/**
	 * Magnitudes below this count as zero in add, both for incoming values and for sums; adding
	 * 0.0005, for example, leaves the row unchanged.
	 */
	private static float epsilon = 0.001f;
	private final LinearRow row;
	protected final SolverCache cache;
	/**
	 * Number of linked entries; every walk stops after this many steps even if the chain goes on.
	 */
	int currentSize = 0;
	/**
	 * Becomes true once tail reaches the last array slot; from then on tail remembers the most
	 * recently freed slot instead.
	 */
	private boolean full;
	private int capacity = 8;
	/**
	 * Slot of the first entry, or -1 when the row is empty.
	 */
	private int head;
	/**
	 * Successor slot for each slot; -1 ends the chain.
	 */
	private int[] nextIndices;
	private RxLocation pivotCandidate = null;
	/**
	 * While not full, the highest slot filled so far, so tail + 1 is the next unused slot.
	 */
	private int tail;
	private int[] variableIds;
	private float[] values;

	/**
	 * Starts with room for 8 entries and an empty chain, with head and tail both -1.
	 */
	ArrayLinkedRow(LinearRow linearRow, SolverCache cache) {
		variableIds = new int[capacity];
		nextIndices = new int[capacity];
		values = new float[capacity];
		head = -1;
		tail = -1;
		full = false;
		this.row = linearRow;
		this.cache = cache;
	}

	/**
	 * Looks up by position in chain order (0 is head), not by variable id; a position at or beyond
	 * currentSize returns 0.
	 */
	@Override
	public float getVariableValue(int index) {
		int currentIndex = head;
		int currentComparableIndex = 0;
		while (true) {
			if (
					(currentIndex == -1) || !(currentComparableIndex < currentSize)
			) {
				break;
			}
			if (currentComparableIndex == index) {
				return values[currentIndex];
			}
			currentComparableIndex++;
			currentIndex = nextIndices[currentIndex];
		}
		return 0;
	}

	@Override
	public void add(RxLocation variable, float value, boolean removeFromRow) {
		if (value > -epsilon && value < epsilon) {
			return;
		}
		// The first entry of an empty row always goes into slot 0.
		if (head == -1) {
			head = 0;
			values[0] = value;
			variableIds[0] = variable.id;
			nextIndices[0] = -1;
			variable.usageInRowCount++;
			variable.addToRow(row);
			currentSize++;
			if (!full) {
				tail++;
				if (tail >= variableIds.length) {
					full = true;
					tail = variableIds.length - 1;
				}
			}
			return;
		}
		int currentIndex = head;
		int currentComparableIndex = 0;
		int previousIndex = -1;
		while (true) {
			if (
					(currentIndex == -1) || !(currentComparableIndex < currentSize)
			) {
				break;
			}
			// The sum is snapped to exactly 0 when it lands within epsilon, so tiny float residue
			// removes the term instead of keeping it.
			if (variableIds[currentIndex] == variable.id) {
				values[currentIndex] += value;
				if (values[currentIndex] > -epsilon && values[currentIndex] < epsilon) {
					values[currentIndex] = 0;
				}
				if (values[currentIndex] == 0) {
					if (currentIndex == head) {
						head = nextIndices[currentIndex];
					} else {
						nextIndices[previousIndex] = nextIndices[currentIndex];
					}
					if (removeFromRow) {
						variable.removeFromRow(row);
					}
					if (full) {
						tail = currentIndex;
					}
					variable.usageInRowCount--;
					currentSize--;
					return;
				}
				return;
			}
			// previousIndex ends on the last entry whose id is smaller, so the new entry is linked
			// right after it; if there is none, the new entry becomes head.
			if (variableIds[currentIndex] < variable.id) {
				previousIndex = currentIndex;
			}
			currentComparableIndex++;
			currentIndex = nextIndices[currentIndex];
		}
		// Picks a free slot. While not full this is the slot after tail. When full it is tail if
		// that slot's id was cleared to -1; otherwise a scan for a -1 slot runs, but only if
		// currentSize shows one should exist.
		int currentTail = tail;
		int currentEmptyIndex;
		if (full) {
			currentEmptyIndex = (variableIds[currentTail] != -1) ? variableIds.length : currentTail;
		} else {
			currentEmptyIndex = currentTail + 1;
		}
		if (
				(currentEmptyIndex >= variableIds.length) &&
						(currentSize < variableIds.length)
				) {
			int i = 0;
			while (true) {
				if (i >= variableIds.length) {
					break;
				}
				if (variableIds[i] == -1) {
					currentEmptyIndex = i;
					break;
				}
				i++;
			}
		}
		// With no free slot, capacity doubles and the first new slot is used. Example: 8 entries
		// in 8 slots gives slot 8, capacity 16, and tail 7, which then advances to 8.
		if (currentEmptyIndex >= variableIds.length) {
			currentEmptyIndex = variableIds.length;
			capacity *= 2;
			full = false;
			tail = currentEmptyIndex - 1;
			values = Arrays.copyOf(values, capacity);
			variableIds = Arrays.copyOf(variableIds, capacity);
			nextIndices = Arrays.copyOf(nextIndices, capacity);
		}
		variableIds[currentEmptyIndex] = variable.id;
		values[currentEmptyIndex] = value;
		if (previousIndex != -1) {
			nextIndices[currentEmptyIndex] = nextIndices[previousIndex];
			nextIndices[previousIndex] = currentEmptyIndex;
		} else {
			nextIndices[currentEmptyIndex] = head;
			head = currentEmptyIndex;
		}
		variable.usageInRowCount++;
		variable.addToRow(row);
		currentSize++;
		if (!full) {
			tail++;
		}
		if (tail >= variableIds.length) {
			full = true;
			tail = variableIds.length - 1;
		}
	}

	@Override
	public float use(LinearRow linearRow, boolean removeFromRow) {
		float latency = get(linearRow.variable);
		remove(linearRow.variable, removeFromRow);
		LinearRow.RowVariables rowVariables = linearRow.variables;
		int i = 0;
		int size = rowVariables.getCurrentSize();
		while (i < size) {
			RxLocation variable = rowVariables.getVariable(i);
			add(variable, rowVariables.get(variable) * latency, removeFromRow);
			i++;
		}
		return latency;
	}

	@Override
	public final void clear() {
		int currentIndex = head;
		int currentComparableIndex = 0;
		while (true) {
			if (
					(currentIndex == -1) || !(currentComparableIndex < currentSize)
			) {
				break;
			}
			RxLocation localtion = cache.indexedVariables[variableIds[currentIndex]];
			if (localtion != null) {
				localtion.removeFromRow(row);
			}
			currentComparableIndex++;
			currentIndex = nextIndices[currentIndex];
		}
		head = -1;
		tail = -1;
		full = false;
		currentSize = 0;
	}

	@Override
	public final void put(RxLocation variable, float value) {
		if (value == 0) {
			remove(variable, true);
			return;
		}
		int i = 0;
		if (head == -1) {
			head = 0;
			values[0] = value;
			variableIds[0] = variable.id;
			nextIndices[0] = -1;
			variable.usageInRowCount++;
			variable.addToRow(row);
			currentSize++;
			if (!full) {
				tail++;
				if (tail >= variableIds.length) {
					full = true;
					tail = variableIds.length - 1;
				}
			}
			return;
		}
		int currentIndex = head;
		int currentComparableIndex = 0;
		int previousIndex = -1;
		while (true) {
			if (
					(currentIndex == -1) || !(currentComparableIndex < currentSize)
			) {
				break;
			}
			if (variableIds[currentIndex] == variable.id) {
				values[currentIndex] = value;
				return;
			}
			if (variableIds[currentIndex] < variable.id) {
				previousIndex = currentIndex;
			}
			currentComparableIndex++;
			currentIndex = nextIndices[currentIndex];
		}
		int currentTail = tail;
		if (full) {
			i = (variableIds[currentTail] != -1) ? variableIds.length : currentTail;
		} else {
			i = currentTail + 1;
		}
		if (
				(i >= variableIds.length) && (currentSize < variableIds.length)
				) {
			int j = 0;
			while (true) {
				if (j >= variableIds.length) {
					break;
				}
				if (variableIds[j] == -1) {
					i = j;
					break;
				}
				j++;
			}
		}
		if (i >= variableIds.length) {
			i = variableIds.length;
			capacity *= 2;
			full = false;
			tail = i - 1;
			values = Arrays.copyOf(values, capacity);
			variableIds = Arrays.copyOf(variableIds, capacity);
			nextIndices = Arrays.copyOf(nextIndices, capacity);
		}
		variableIds[i] = variable.id;
		values[i] = value;
		if (previousIndex != -1) {
			nextIndices[i] = nextIndices[previousIndex];
			nextIndices[previousIndex] = i;
		} else {
			nextIndices[i] = head;
			head = i;
		}
		variable.usageInRowCount++;
		variable.addToRow(row);
		currentSize++;
		if (!full) {
			tail++;
		}
		// Unlike add, put also marks the row full as soon as the entry count reaches the array
		// length.
		if (currentSize >= variableIds.length) {
			full = true;
		}
		if (tail >= variableIds.length) {
			full = true;
			tail = variableIds.length - 1;
		}
	}

	@Override
	public int getCurrentSize() {
		return currentSize;
	}

	@Override
	public final float get(RxLocation variable) {
		int currentIndex = head;
		int currentComparableIndex = 0;
		while (true) {
			if (
					(currentIndex != -1) && (currentComparableIndex < currentSize)
			) {
				if (variableIds[currentIndex] != variable.id) {
					currentComparableIndex++;
					currentIndex = nextIndices[currentIndex];
				} else {
					return values[currentIndex];
				}
			} else {
				return 0;
			}
		}
	}

	@Override
	public boolean contains(RxLocation variable) {
		int currentIndex = head;
		if (currentIndex == -1) {
			return false;
		}
		int currentComparableIndex = 0;
		while (true) {
			if (
					(currentIndex != -1) && (currentComparableIndex < currentSize)
			) {
				if (variableIds[currentIndex] != variable.id) {
					currentComparableIndex++;
					currentIndex = nextIndices[currentIndex];
				} else {
					return true;
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public RxLocation getVariable(int index) {
		int currentIndex = head;
		int currentComparableIndex = 0;
		while (true) {
			if (
					(currentIndex == -1) || !(currentComparableIndex < currentSize)
			) {
				break;
			}
			if (currentComparableIndex == index) {
				return cache.indexedVariables[variableIds[currentIndex]];
			}
			currentComparableIndex++;
			currentIndex = nextIndices[currentIndex];
		}
		return null;
	}

	@Override
	public void divideByAmount(float value) {
		int currentIndex = head;
		int currentComparableIndex = 0;
		while (true) {
			if (
					(currentIndex == -1) || !(currentComparableIndex < currentSize)
			) {
				return;
			}
			values[currentIndex] /= value;
			currentComparableIndex++;
			currentIndex = nextIndices[currentIndex];
		}
	}

	@Override
	public final float remove(RxLocation variable, boolean removeFromRow) {
		if (pivotCandidate == variable) {
			pivotCandidate = null;
		}
		if (head == -1) {
			return 0;
		}
		int currentIndex = head;
		int currentComparableIndex = 0;
		int previousIndex = -1;
		while (true) {
			if (
					(currentIndex == -1) || !(currentComparableIndex < currentSize)
			) {
				break;
			}
			if (variableIds[currentIndex] == variable.id) {
				if (currentIndex == head) {
					head = nextIndices[currentIndex];
				} else {
					nextIndices[previousIndex] = nextIndices[currentIndex];
				}
				if (removeFromRow) {
					variable.removeFromRow(row);
				}
				variable.usageInRowCount--;
				currentSize--;
				variableIds[currentIndex] = -1;
				if (full) {
					tail = currentIndex;
				}
				return values[currentIndex];
			}
			previousIndex = currentIndex;
			currentIndex = nextIndices[currentIndex];
			currentComparableIndex++;
		}
		return 0;
	}

	@Override
	public void invert() {
		int currentIndex = head;
		int currentComparableIndex = 0;
		while (true) {
			if (
					(currentIndex == -1) || !(currentComparableIndex < currentSize)
			) {
				return;
			}
			values[currentIndex] *= -1;
			currentComparableIndex++;
			currentIndex = nextIndices[currentIndex];
		}
	}

	@Override
	public String toString() {
		String result = "";
		int currentIndex = head;
		int currentComparableIndex = 0;
		while (true) {
			if (!((currentIndex != -1) && (currentComparableIndex < currentSize))) {
				break;
			}
			result = ((result + " -> ") + values[currentIndex]) + " : ";
			result += cache.indexedVariables[variableIds[currentIndex]];
			currentIndex = nextIndices[currentIndex];
			currentComparableIndex++;
		}
		return result;
	}
}
