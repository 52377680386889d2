/*
 * Stores a boolean tensor as one bit per cell in row-major order, with the last rank varying
 * fastest. The tensor is a set of coordinate tuples within fixed rank sizes. Every operation
 * converts between coordinates and bit addresses with the same arithmetic. insert, extract and
 * suppress decode each set bit, rewrite its coordinates and add it to a new tensor of the new
 * shape. Bulk set operations work directly on the bit sets.
 */
package fensarex.tensor;

import java.util.Arrays;
import java.util.BitSet;

public class Tensor implements Cloneable {
	/**
	 * Size of each rank. It is stored as given, and the set-wise methods compare it by reference.
	 */
	int[] dims;
	BitSet vals;
	
	public Tensor(int[] dims)
	{
		this.dims = dims;
		int size = 1;
		for(int dimSize : dims) size *= dimSize;
		vals = new BitSet(size);
	}
	
	Tensor(int[] dims, BitSet vals) {
		this.dims = dims;
		this.vals = vals;
	}



	public boolean contains(int[] coords)
	{
		return vals.get(toAdr(coords));
	}
	
	public void add(int[] elt){
		vals.set(toAdr(elt));
	}
	public void remove(int[] elt){
		vals.clear(toAdr(elt));
	}
	private int toAdr(int[] coords)
	{
		return toAdr(coords,dims);
	}
	/**
	 * Row-major address: with dims {3,2,4}, coords {2,1,1} give 1 + 1*4 + 2*8 = 21. Coordinates
	 * are not range-checked.
	 */
	private static int toAdr(int[] coords,int[] dims){
		assert coords.length == dims.length;
		int n = 0;
		int total = 1;
		for(int i = dims.length-1; i>=0;i--){
			n += total*coords[i];
			total *= dims[i];
		}
		return n;
	}
	/**
	 * Inverse of toAdr: for dims {3,2,4} and address 21, total goes 8, 4, 1, giving 2, then 1 from
	 * remainder 5, then 1.
	 */
	private int[] toCoord(int adr)
	{
		int[] coord = new int[dims.length];
		
		int total=1;
		for(int v: dims){total *= v;}
		
		for (int i = 0; i < dims.length; i++) {
			total /= dims[i];
			coord[i] = adr / total;
			adr = adr % total;
		}
		
		return coord;
	}	
	
	
	/**
	 * Returns a tensor with a new rank of size dimsize at position dim, every element taking
	 * coordinate val there; with dims {2,3}, insert(1,4,2) maps {1,0} to {1,2,0}. A rank-0 tensor
	 * whose single cell is set yields just {val}.
	 */
	public Tensor insert(int dim, int dimsize, int val){
		
		int[] newdims = new int[dims.length+1];
		int j=0;
		for (int i=0; i < newdims.length; i++) {
			if(i != dim)
				newdims[i] = dims[j++];
			else
				newdims[i] = dimsize;
		}
		
		Tensor t = new Tensor(newdims);
		
		if(dims.length == 0){
			if(!vals.isEmpty())t.vals.set(val);
			return t;
		}
		
		int[] coord = new int[newdims.length];
		
		int dimsleft=1;
		for(int v: dims){dimsleft *= v;}
		
		for(int adrit= vals.nextSetBit(0); adrit>=0; adrit = vals.nextSetBit(adrit+1)) {
			int adr=adrit;
			int tmptotal=dimsleft;
			j=0;
			for (int i = 0; i < newdims.length; i++) {
				if(i != dim){
					tmptotal /= dims[j];
					coord[i] = adr / tmptotal;
					adr = adr % tmptotal;
					++j;
				}else{
					coord[i]=val;
				}
			}
			t.add(coord);
		}
		return t;
	}
	
	
	/**
	 * Returns the slice where rank rank equals dim, with that rank dropped: with dims {2,3},
	 * extract(0,1) maps {1,2} to {2} and skips every element whose first coordinate is 0.
	 */
	public Tensor extract(int rank,int dim)
	{
		assert dims.length > 0;

		int[] newdims = new int[dims.length-1];
		int j=0;
		for (int i=0; i < dims.length; i++) {
			if(i != rank)
				newdims[j++] = dims[i];
		}
		
		Tensor t = new Tensor(newdims);
		
		int[] coord = new int[dims.length];
		
		int dimsleft=1; for(int v: dims){dimsleft *= v;}
		
		for(int adrit= vals.nextSetBit(0); adrit>=0; adrit = vals.nextSetBit(adrit+1)) {
			int adr=adrit;
			int tmptotal=dimsleft;
			for (int i = 0; i < dims.length; i++) {
				tmptotal /= dims[i];
				coord[i] = adr / tmptotal;
				adr = adr % tmptotal;
			}
			if(coord[rank] == dim){
				int[] newcoord = new int[coord.length-1];
				j=0;
				for (int i = 0; i < coord.length; i++) {
					if(i != rank){
						newcoord[j++]=coord[i];
					}
				}
				t.add(newcoord);
			}
		}
		return t;
	}
	
	public void addAll(Tensor t)
	{
		assert t.dims == dims;
		vals.or(t.vals);
	}
	public boolean containsAll(Tensor t)
	{
		// True when every bit of t is also set here, because the intersection then equals t's
		// bits.
		assert t.dims == dims;
		
		BitSet tmp = (BitSet)vals.clone();
		tmp.and(t.vals);
		return tmp.equals(t.vals);
	}

	public void removeAll(Tensor t)
	{
		assert t.dims == dims;
		vals.andNot(t.vals);
		
	}
	
		
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer(255);
		for(int i= vals.nextSetBit(0); i>=0; i = vals.nextSetBit(i+1)) {	
			sb.append(Arrays.toString(toCoord(i))+",");
		}
		
		return sb.toString()+vals.toString()+Arrays.toString(dims);
	}
	
	
	
	/**
	 * Deletes index dim from rank rank: elements at dim are dropped and those above move down one.
	 * With dims {3,2}, suppress(0,1) maps {2,1} to {1,1} in a tensor of dims {2,2}.
	 */
	public Tensor suppress(int rank,int dim){
		int[] newdims = dims.clone();
		newdims[rank]--;
		Tensor t = new Tensor(newdims);
		
		int[] coord = new int[dims.length];
		
		int dimsleft=1; for(int v: dims){dimsleft *= v;}
		
		for(int adrit= vals.nextSetBit(0); adrit>=0; adrit = vals.nextSetBit(adrit+1)) {
			int adr=adrit;
			int tmptotal=dimsleft;
			for (int i = 0; i < dims.length; i++) {
				tmptotal /= dims[i];
				coord[i] = adr / tmptotal;
				adr = adr % tmptotal;
			}

			if(coord[rank] < dim){
				t.add(coord);
			}else if (coord[rank] > dim){
				coord[rank]--;
				t.add(coord);				
			}
		}
		return t;		
	}


	/**
	 * Tells whether the slices at indices i1 and i2 of rank dim hold the same elements. total is
	 * the cell count of one slice.
	 */
	public boolean isEqual(int dim, int i1,int i2){
		System.out.println(this);
		
		
		//bad way
		int total = 1;
		for (int k = 0; k < dims.length; k++) {
			if(k!= dim)
				total *= dims[k];
		}
		
		
		
		if(dim == 0){ // slices along the first rank are contiguous ranges of bits
			int[] coord = new int[dims.length];
			coord[0] = i1;
			// For dims {3,2,4}, total is 8 and slice i1 = 1 covers addresses 8 to 15.
			int starti = toAdr(coord);
			BitSet dimi = vals.get(starti, starti + total);
			
			coord[0] = i2;
			int startj = toAdr(coord);
			BitSet dimj = vals.get(startj, startj + total);	
			
			return dimi.equals(dimj);
		}

		//algorithme lent
		BitSet dimi = new BitSet(total);
		BitSet dimj = new BitSet(total);
		
		int[] coord = new int[dims.length];
		
		int dimsleft=1; for(int v: dims){dimsleft *= v;}
		
		int[] swapdims = dims.clone();
		swapdims[dim] = dims[0];
		swapdims[0] = dims[dim];
		
		for( int adrit= vals.nextSetBit(0); adrit>=0; adrit = vals.nextSetBit(adrit+1)) {

			int adr=adrit;
			int tmptotal=dimsleft;
			for (int i = 0; i < dims.length; i++) {
				tmptotal /= dims[i];
				coord[i] = adr / tmptotal;
				adr = adr % tmptotal;
			}	
			BitSet toAdd;
			if (coord[dim] == i1) {
				toAdd = dimi;
			}else if(coord[dim] == i2){
				toAdd = dimj;
			}else{
				continue;
			}

			
			// Each element moves into the first slice of a layout with ranks 0 and dim swapped. An
			// element of slice i1 and one of slice i2 with the same other coordinates then land on
			// the same bit.
			coord[dim] = coord[0];
			coord[0] = 0;
			toAdd.set(toAdr(coord,swapdims));

		}
		return dimi.equals(dimj);
	}
	
	public static void main(String[] args) {
		int[] dims = new int[]{3,2,4};
		Tensor t = new Tensor(dims);
		System.out.println(t);
		int[] tok = new int[]{0,0,0};
		t.add(tok);
		System.out.println(t);
		int[] tok2 = new int[]{2,1,1};
		t.add(tok2);
		System.out.println(t);
	}

	public Tensor copy() {
		return new Tensor(dims, (BitSet) vals.clone());
	}

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + Arrays.hashCode(dims);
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
		final Tensor other = (Tensor) obj;
		if (!Arrays.equals(dims, other.dims))
			return false;
		if (vals == null) {
			if (other.vals != null)
				return false;
		} else if (!vals.equals(other.vals))
			return false;
		return true;
	}
	
	public int size(){
		int total=1;
		for(int i=0; i < dims.length; i++){
			total *= dims[i];
		}
		return total;
	}
	
	/**
	 * Walks both sets' bits in ascending order. At the first difference, the set whose next bit is
	 * lower, or which has run out (-1), compares lower. 0 means the bits are equal.
	 */
	public static int compareBitSet(BitSet vals,BitSet other){
		
		int adri = vals.nextSetBit(0);
		int adrj = other.nextSetBit(0);
		
		while(adri == adrj){
			
			if(adri < 0)return 0;

			adri = vals.nextSetBit(adri+1);
			adrj = other.nextSetBit(adrj+1);
			
		}
		
		if(adri > adrj){return 1;}
		else return -1;		
	}
	
	public int compareTo (Tensor other){
		return compareBitSet(this.vals,other.vals);
	}


	public boolean isEmpty() {
		return vals.isEmpty();
	}
	public ITensorIterator getIterator(){
		return new TensorIterator();
	}
	/**
	 * supposant que le bitset ne soit pas modifier entre hasNext et next
	 */
	class TensorIterator implements ITensorIterator{

		/**
		 * Address of the current element. hasNext advances it, so hasNext must be called exactly
		 * once before each next.
		 */
		int adrit = -1;
		/**
		 * Reused for every element, so each next overwrites the array it returned before.
		 */
		int[] coord;
		int dimsleft = 1;		
		
		public TensorIterator(){
			coord = new int[dims.length];
			for(int v: dims){dimsleft *= v;}
		}
		
		
		@Override
		public boolean hasNext() {
			adrit= vals.nextSetBit(adrit+1);
			if(adrit>=0){return true;}else{return false;}
		}

		//ne pas garder la reference
		@Override
		public int[] next() {
			
			int adr=adrit;
			int tmptotal=dimsleft;
			for (int i = 0; i < dims.length; i++) {
				tmptotal /= dims[i];
				coord[i] = adr / tmptotal;
				adr = adr % tmptotal;
			}
			return coord;
			
		}


		@Override
		public void clear() {
			// Clearing the current bit does not disturb the walk, because hasNext searches from
			// adrit+1.
			Tensor.this.vals.clear(adrit);
		}
	}

	public int getRankSize(int rank) {
		return dims[rank];
	}

	public void setAll() {
		vals.set(0, size());
	}

}
