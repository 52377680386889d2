/*
 * Packs one tensor per place into a single bit set, each at its own range of addresses; offsets[i]
 * and offsets[i+1] bound place i's bits. Places must be added in index order. get, add, remove and
 * set translate between a place's tensor and its range.
 */
package fensarex.tensor;

import java.util.Arrays;
import java.util.BitSet;

import fensarex.structure.Place;

public class TensorSet {
	int[][] dims;
	int[] offsets;
	BitSet vals;
	
	
	public TensorSet() {
		dims = new int[0][];
		offsets = new int[1];
		offsets[0]=0;
		vals = new BitSet();
		
	}



	public TensorSet(int[][] dims, int[] offsets, BitSet vals) {
		this.dims = dims;
		this.offsets = offsets;
		this.vals = vals;
	}
	
	public void addPlace(Place p){
		assert p.getIndex() == dims.length;
		
		int[][] newDims=new int[dims.length+1][];
		System.arraycopy(dims, 0, newDims, 0, dims.length);
		dims = newDims;
		dims[p.getIndex()] = p.getDom().getDims();
		
		
		int[] newOffsets=new int[offsets.length+1];
		System.arraycopy(offsets, 0, newOffsets, 0, offsets.length);
		offsets = newOffsets;
		
		// The new end offset is the previous end plus the place's cell count; places with dims
		// {2,3} then {4} give offsets {0,6,10}.
		offsets[p.getIndex()+1]=offsets[p.getIndex()]+new Tensor(dims[p.getIndex()]).size();
		
	}
	
	public Tensor get(int index){
		// Returns a copy of the range re-based to address 0 that shares dims[index], so it passes
		// the reference check in add, remove and set.
		return new Tensor(dims[index], vals.get(offsets[index],offsets[index+1]));
	}
	
	public void add(int index,Tensor t){
		assert t.dims == dims[index];
		for( int adr= t.vals.nextSetBit(0); adr>=0; adr = t.vals.nextSetBit(adr+1)) {
			vals.set(adr+offsets[index]);
		}
	}
	
	public void remove(int index,Tensor t){
		assert t.dims == dims[index];
		for( int adr= t.vals.nextSetBit(0); adr>=0; adr = t.vals.nextSetBit(adr+1)) {
			vals.clear(adr+offsets[index]);
		}
	}

	public void set(int index,Tensor t){
		assert t.dims == dims[index];
		// Clears the whole range first, so bits absent from t are dropped, unlike add.
		vals.set(offsets[index], offsets[index+1],false);
		for( int adr= t.vals.nextSetBit(0); adr>=0; adr = t.vals.nextSetBit(adr+1)) {
			vals.set(adr+offsets[index]);
		}
		
	}

	public TensorSet copy() {
		// Shares dims and offsets with the original, which lets copies compare equal, because
		// Arrays.equals and Arrays.hashCode on dims compare the inner arrays by reference.
		return new TensorSet(dims, offsets, (BitSet)vals.clone());
	}

	public int size() {
		return dims.length;
	}

	public int compareTo(TensorSet other) {
		return Tensor.compareBitSet(this.vals,other.vals);
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + Arrays.hashCode(dims);
		result = PRIME * result + Arrays.hashCode(offsets);
		result = PRIME * result + ((vals == null) ? 0 : vals.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final TensorSet other = (TensorSet) obj;
		if (!Arrays.equals(dims, other.dims))
			return false;
		if(!Arrays.equals(offsets, other.offsets))
			return false;
		if (vals == null) {
			if (other.vals != null)
				return false;
		} else if (!vals.equals(other.vals))
			return false;
		return true;
	}
	
}
